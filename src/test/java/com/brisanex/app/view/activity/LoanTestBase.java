/*
 * Shared helpers for the loan and bank-card tests. They read the user id from preferences and
 * create cards and loans through server calls. They read fields of the in-process test server by
 * reflection, and drive views, popups and toasts through Robolectric shadows.
 */
package com.brisanex.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.commutils.city.PickerView;

import org.json.JSONArray;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Cards, loans and popup pickers for the loan and bank-card tests. */
public abstract class LoanTestBase extends AppTestBase {
    /**
     * Tests tell the two cards apart by these strings and by their last four digits, such as
     * ****0018.
     */
    static final String CARD1 = "6222020000000000018", CARD2 = "6225880000000000028";

    /**
     * The stored user id that each server call below passes as userId.
     */
    static String uid() {
        return AbSharedUtil.getString(MyApplication.mContext, "USERID");
    }

    /** Adds a card for the logged-in user at the server and answers its id. */
    static int addCard(String bankName, String no) throws Exception {
        call("/front/user/collectionMoneyInfo", "userId", uid(), "bankName", bankName, "bankNo", no, "phone", "13800138000");
        // The newest card is taken as the last entry of the bank list, so this relies on the
        // server appending cards in order.
        JSONArray banks = call("/front/user/bankList", "userId", uid()).getJSONArray("banks");
        return banks.getJSONObject(banks.length() - 1).getInt("id");
    }

    static void applyLoan(int bankId, int amount) throws Exception {
        // Poundage is a quarter of the amount, truncated, plus 2. For 800 that is 200 + 2 = 202.
        call("/front/loan/apply", "userId", uid(), "bankId", "" + bankId, "loanAmount", "" + amount, "poundage",
                "" + ((int) (amount * 0.25) + 2), "term", "7", "tokenKey", "t",
                "token", AbSharedUtil.getString(MyApplication.mContext, "TOKEN"));
    }

    /** A field of the server's newest loan of this phone (poundage and bankId are not served). */
    static Object serverLoan(String phone, String name) throws Exception {
        // Walks server.backend.users by phone, then takes the first loan in that user's list.
        Object user = ((Map<?, ?>) field(field(server, "backend"), "users")).get(phone);
        return field(((List<?>) field(user, "loans")).get(0), name);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField only sees fields declared on the object's own class, not inherited
        // ones. setAccessible opens private fields.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Turns the shown picker popup to item index and confirms. */
    static void pick(int index) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((PickerView) pop.getContentView().findViewById(R.id.picker)).setSelected(index);
        click(pop.getContentView().findViewById(R.id.tv_ok));
    }

    static void click(View v) {
        v.performClick();
        // Running the main looper after the click lets posted work, such as a toast or a started
        // activity, happen before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees the next intent
     * or null.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
