/*
 * Checks that AuthActivity opens at the first unfinished verification step, chosen from the has*
 * flags in the user info, and shows that step's title. When there is no user info, firstStep is 0.
 */
package com.brisanex.app.view.activity;

import android.widget.TextView;

import com.brisanex.app.R;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.view.fragment.AuthTestBase;
import com.brisanex.app.view.fragment.IdCardFragment;
import com.brisanex.app.view.fragment.PersonalFragment;
import com.brisanex.app.view.fragment.PhoneAuthFragment;
import com.brisanex.app.view.fragment.TaoBaoAuthFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AuthActivityTest extends AuthTestBase {

    @Test
    public void opensAtTheFirstStepNotDone() throws Exception {
        GenericParams.userInfo = null;
        assertEquals(0, AuthActivity.firstStep());
        String[] keys = {"hasIdcardInfo", "hasPersonalInfo", "hasBank", "hasMobileAuthentication", "hasScore", "hasTaobao"};
        // The rows cover no ID card, no personal info, no phone check, and everything done. The
        // all-done row still opens the Taobao step, and hasBank is 1 in every row.
        int[][] flags = {{0, 1, 1, 1, 1, 1}, {1, 0, 1, 1, 1, 1}, {1, 1, 1, 0, 0, 0}, {1, 1, 1, 1, 1, 1}};
        Class<?>[] shown = {IdCardFragment.class, PersonalFragment.class, PhoneAuthFragment.class, TaoBaoAuthFragment.class};
        String[] titles = {"实名认证", "个人信息", "运营商认证", "淘宝认证"};
        for (int i = 0; i < flags.length; i++) {
            // Slots 6 to 11 hold the six key and flag pairs, each key at an even index with its
            // flag right after it.
            Object[] fields = named(new Object[12]);
            for (int k = 0; k < 6; k++) {
                fields[6 + 2 * k] = keys[k];
                fields[7 + 2 * k] = flags[i][k];
            }
            open(fields);
            assertEquals(shown[i], step().getClass());
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        }
        // With every step done, the submit button is not clickable.
        assertFalse(view(R.id.bt_submit).isClickable());
    }
}
