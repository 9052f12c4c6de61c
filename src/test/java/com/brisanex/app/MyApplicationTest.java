/*
 * Starts the app as a logged-in user and checks MainActivity's home screen: the home panel is
 * shown, the main frame is hidden, the borrow button is labelled, and the amount is filled in from
 * the server once address lookups work.
 */
package com.brisanex.app;

import android.view.View;

import com.brisanex.app.dao.manger.AreaManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.brisanex.app.AppSteps.text;
import static org.junit.Assert.assertEquals;

public class MyApplicationTest extends AppTestBase {

    @Test
    public void startImportsAddressesAndShowsHomeFromTheServer() throws Exception {
        AreaManager areas = AreaManager.getInstance();
        waitFor(() -> "江北区".equals(areas.getAreaName("24")));

        loggedInUser("abc123");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_home).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_main).getVisibility());
        assertEquals("立即借款", text(a.getWindow().getDecorView(), R.id.bt_borrow));
        // The amount arrives from the server after setup, so the test waits on it instead of
        // reading it at once.
        waitFor(() -> "800".equals(text(a.getWindow().getDecorView(), R.id.tv_home_money)));
    }
}
