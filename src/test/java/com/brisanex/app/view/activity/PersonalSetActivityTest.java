package com.brisanex.app.view.activity;

import android.widget.TextView;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.GenericParams;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalSetActivityTest extends AppTestBase {

    @Test
    public void logoutClearsTokenAndOpensLogin() throws Exception {
        String phone = loggedInUser("secret1");
        GenericParams.userInfo = new UserInfoBean.UsersBean();
        PersonalSetActivity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        assertEquals(phone, ((TextView) activity.findViewById(R.id.tv_phone_number)).getText().toString());
        activity.findViewById(R.id.bt_logout).performClick();
        assertEquals("", AbSharedUtil.getString(MyApplication.mContext, "TOKEN"));
        assertFalse(MyApplication.isLogin);
        assertTrue(MyApplication.isLogout);
        assertNull(GenericParams.userInfo);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
