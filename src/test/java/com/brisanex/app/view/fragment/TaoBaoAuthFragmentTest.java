/*
 * Tests the TaoBao step of AuthActivity, the last step, for a user who has passed all earlier
 * ones. Submitting the user's own phone sets hasTaobao on the server and in
 * GenericParams.userInfo, disables submit and shows a closing AlertDialog. Its positive button
 * finishes the activity and sets MyApplication.isFreshStates. A number the form rejects, or an
 * unticked agreement, saves nothing.
 */
package com.brisanex.app.view.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.netInterface.GenericParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaoBaoAuthFragmentTest extends AuthTestBase {
    /**
     * Built once when the class loads, so every test in the class shares the same name and ID
     * number.
     */
    private static final Object[] BEFORE = named("hasPersonalInfo", 1, "hasBank", 1, "hasMobileAuthentication", 1, "hasScore", 1);

    @Test
    public void loginFlagSavedThenTheClosingDialogLeaves() throws Exception {
        open(BEFORE);
        // On this step the et_serve_pwd field takes the mobile number, not a password.
        type(R.id.et_serve_pwd, phone);
        click(R.id.bt_submit);
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing();
        });
        assertEquals(1, me().getInt("hasTaobao"));
        assertEquals(1, GenericParams.userInfo.getHasTaobao());
        assertFalse(view(R.id.bt_submit).isClickable());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(MyApplication.isFreshStates);
    }

    @Test
    public void refusesABadMobileNumberAndAnUncheckedAgreement() throws Exception {
        open(BEFORE);
        // Eleven digits starting with 128, which the form's number check refuses.
        type(R.id.et_serve_pwd, "12800138000");
        assertTrue(submitSays("手机号输入有误"));
        type(R.id.et_serve_pwd, phone);
        click(R.id.iv_agree);
        assertTrue(submitSays("请先勾选协议"));
        assertEquals(0, me().getInt("hasTaobao"));
    }
}
