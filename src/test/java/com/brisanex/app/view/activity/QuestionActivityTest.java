/*
 * Tests the feedback path from the help center to the question screen, and the screen's input
 * checks. The submit helper fills in phone and content, clicks submit and calls waitFor before the
 * caller checks toasts or whether the screen has finished.
 */
package com.brisanex.app.view.activity;

import android.widget.EditText;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class QuestionActivityTest extends AppTestBase {

    @Test
    public void helpCenterOpensFeedbackWhichReachesServer() throws Exception {
        String phone = loggedInUser("secret1");
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        help.findViewById(R.id.rl_feedback).performClick();
        assertEquals(QuestionActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        submit(activity, phone, "还款后额度没有提升");
        // The screen is expected to finish once the server has taken the feedback, so the test
        // waits for that before reading the toast.
        waitFor(() -> activity.isFinishing());
        assertEquals("您的反馈我们已收到，将尽快为您处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackInputChecks() throws Exception {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        submit(activity, "13800138000", "内容");
        // While logged out, submitting shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        // Sets the login flag directly so that the input checks run.
        MyApplication.isLogin = true;
        submit(activity, "", "内容");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A number starting with 12 is refused as malformed.
        submit(activity, "12800138000", "内容");
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        submit(activity, "13800138000", " ");
        // Three toasts are expected in all. The blank-content one is the third, after the two
        // phone errors.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private static void submit(QuestionActivity activity, String phone, String content) throws Exception {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        activity.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> true);
    }
}
