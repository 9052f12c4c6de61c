/*
 * Tests the ID card step, which AuthActivity shows for a user with no auth flags set. The happy
 * path picks three photos through the system picker and enters a name and a valid number. It
 * expects the server to record realName, idcard and hasIdcardInfo, store the front photo under
 * /front/file/, and move on to PersonalFragment. The refusal test walks the form's checks in
 * order, then the server's age and name checks. It ends with a failed session renewal that must
 * close the progress dialog.
 */
package com.brisanex.app.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netInterface.GenericParams;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IdCardFragmentTest extends AuthTestBase {

    /** Picks a small JPEG for the three photos through the activity's picker and waits for Tiny. */
    private void pickPhotos() throws Exception {
        File jpeg = new File(activity.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // A real 64x40 JPEG is written so the picker result points at a file the fragment can
            // decode.
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final int[] sides = {R.id.iv_face, R.id.iv_back, R.id.iv_head};
        for (int i = 0; i < 3; i++) {
            click(sides[i]);
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
            // Request codes 1, 2 and 3 match face, back and head in that order, which is how the
            // result is routed to the right ImageView.
            assertEquals(i + 1, picker.requestCode);
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        }
        // The photos are decoded off the main thread, so the test polls until all three ImageViews
        // have a drawable.
        waitFor(() -> ((ImageView) view(sides[0])).getDrawable() != null
                && ((ImageView) view(sides[1])).getDrawable() != null && ((ImageView) view(sides[2])).getDrawable() != null);
    }

    /**
     * Waits for any toast other than the success toast, then reports whether it is the expected
     * one.
     */
    private boolean submitWaitsFor(String toast) throws Exception {
        ShadowToast.reset();
        click(R.id.bt_submit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !"认证成功".equals(ShadowToast.getTextOfLatestToast()));
        return toast.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosNameAndNumberMakeTheRealNameAndMoveOn() throws Exception {
        open();
        waitFor(() -> view(R.id.sv_content).getVisibility() == View.VISIBLE);
        pickPhotos();
        String id = idNumber(LocalDate.now().minusYears(25));
        type(R.id.et_name, "王小明");
        type(R.id.et_card_number, id);
        click(R.id.bt_submit);
        waitFor(() -> step() instanceof PersonalFragment);
        JSONObject me = me();
        assertEquals("王小明", me.getString("realName"));
        assertEquals(id, me.getString("idcard"));
        assertEquals(1, me.getInt("hasIdcardInfo"));
        assertEquals(1, GenericParams.userInfo.getHasIdcardInfo());
        assertTrue(call("/front/user/realApprovePage").getString("frontCard").startsWith("/front/file/"));
    }

    @Test
    public void refusesEmptyNameBadCheckCodeMissingPhotosAgesOutside18To30AndAFailedNameCheck() throws Exception {
        open();
        waitFor(() -> view(R.id.sv_content).getVisibility() == View.VISIBLE);
        assertTrue(submitSays("姓名不能为空"));
        type(R.id.et_name, "王小明");
        String id = idNumber(LocalDate.now().minusYears(25));
        // Flips the check code so it is always wrong: a last character of '0' becomes '1', and
        // anything else, including 'X', becomes '0'.
        type(R.id.et_card_number, id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0'));
        assertTrue(submitSays("身份证号填写有误"));
        type(R.id.et_card_number, id);
        assertTrue(submitSays("请上传人像面"));
        pickPhotos();
        // Re-picks the face photo with a file that was never written.
        click(R.id.iv_face);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "none.jpg"))));
        // The sleep and the empty wait let the failed decode run and the looper drain. The submits
        // below reach the server rather than the missing-photo toast.
        Thread.sleep(500);
        waitFor(() -> true);
        // One day short of 18, so the server refuses the age.
        type(R.id.et_card_number, idNumber(LocalDate.now().minusYears(18).plusDays(1)));
        assertTrue(submitWaitsFor("信用额度不够"));
        // Born 31 years ago, past the upper age bound the test name gives.
        type(R.id.et_card_number, idNumber(LocalDate.now().minusYears(31)));
        assertTrue(submitWaitsFor("信用额度不够"));
        type(R.id.et_name, "Tom");
        type(R.id.et_card_number, id);
        assertTrue(submitWaitsFor("实名认证失败"));
        assertEquals(0, me().getInt("hasIdcardInfo"));
        assertFalse(step() instanceof PersonalFragment);
        // With the stored token time set to "0" and a wrong stored password, the next submit is
        // expected to end with the re-login toast and the progress dialog dismissed.
        AbSharedUtil.putString(MyApplication.mContext, "TOKEN_TIME", "0");
        AbSharedUtil.putString(MyApplication.mContext, "USERPSW", "wrong1");
        assertTrue(submitWaitsFor("登录信息失效，请重新登录"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
