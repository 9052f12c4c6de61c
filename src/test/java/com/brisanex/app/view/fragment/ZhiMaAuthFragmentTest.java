/*
 * Tests the ZhiMaAuthFragment step for a user who has passed the ID card, personal, bank and
 * carrier steps. An account and score are saved on the server with hasScore set, and the step
 * moves on to TaoBaoAuthFragment. The form refuses an empty account, then an empty score. A score
 * of 300 is refused by the server's 350 to 950 range, leaving hasScore at 0 and the step in place.
 */
package com.brisanex.app.view.fragment;

import com.brisanex.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZhiMaAuthFragmentTest extends AuthTestBase {
    private static final Object[] BEFORE = named("hasPersonalInfo", 1, "hasBank", 1, "hasMobileAuthentication", 1);

    @Test
    public void accountAndScoreSavedThenTheTaobaoStep() throws Exception {
        open(BEFORE);
        type(R.id.et_account, "zhangsan@example.com");
        type(R.id.et_score, "720");
        click(R.id.bt_submit);
        waitFor(() -> step() instanceof TaoBaoAuthFragment);
        JSONObject me = me();
        assertEquals("zhangsan@example.com 720 1", me.getString("alipayAccount") + " " + me.getString("zmScore") + " " + me.getInt("hasScore"));
    }

    @Test
    public void refusesEmptyFieldsAndAScoreTheServerRejects() throws Exception {
        open(BEFORE);
        assertTrue(submitSays("支付宝账号不能为空"));
        type(R.id.et_account, "13800138000");
        assertTrue(submitSays("芝麻信用分不能为空"));
        // 300 is below the 350 lower bound, so the form passes it and the server's answer supplies
        // the toast.
        type(R.id.et_score, "300");
        click(R.id.bt_submit);
        waitFor(() -> "芝麻信用分应在350到950之间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me().getInt("hasScore"));
        assertTrue(step() instanceof ZhiMaAuthFragment);
    }
}
