/*
 * Tests the personal info step of AuthActivity for a user who has passed the ID card step.
 * AddressBook is registered as the contacts provider, so the fragment's contact upload reads three
 * fixed people. The happy path picks a city through two swiped picker wheels, uploads contacts and
 * opens the agreement page. It then fills the form and checks that unticking the agreement blocks
 * submit before the step moves to BankAuthFragment. The refusal test walks the form's empty-field
 * checks in order. It then denies the contacts permission and expects a toast and no
 * hasPersonalInfo.
 */
package com.brisanex.app.view.fragment;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brisanex.app.R;
import com.brisanex.app.commutils.city.PickerView;
import com.brisanex.app.dao.contact.ContactManager;
import com.brisanex.app.dao.contact.Person;
import com.brisanex.app.dao.dao.AreaDao;
import com.brisanex.app.view.activityweb.XinXiShouJiWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalFragmentTest extends AuthTestBase {

    /** The phone's contacts: two with numbers, one without. */
    public static class AddressBook extends ContentProvider {
        /**
         * Each row is id, display name and phone number; a null number marks a contact with no
         * phone.
         */
        static final String[][] PEOPLE = {{"1", "张三", "138 0013 8000"}, {"2", "李四", null}, {"3", "王五", "021-5555-0101"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries on the phone URI return numbers for one contact; any other URI returns the
            // contact list itself.
            boolean phones = uri.equals(Phone.CONTENT_URI);
            MatrixCursor c = new MatrixCursor(phones ? new String[]{Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (String[] p : PEOPLE) {
                // HAS_PHONE_NUMBER is derived from the number: 0 when it is null, 1 otherwise.
                if (!phones) c.addRow(new Object[]{p[0], p[1], p[2] == null ? 0 : 1});
                else if (p[2] != null && selection.equals(Phone.CONTACT_ID + "=" + p[0])) c.addRow(new Object[]{p[2]});
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Drags a wheel of ChooseAddressPop up to its last entry and lets it settle. */
    private static void swipeToEnd(PickerView wheel) {
        // The wheel is given a size by hand, since a view that was never laid out has no height to
        // scroll against.
        wheel.layout(0, 0, 200, 500);
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 250 to y -1000, 1250 pixels upward. The test relies on this to
        // carry the wheel to its last entry.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 250, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, -1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, -1000, 0));
        // One second of looper time lets the wheel finish scrolling and settle on an entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for the address import, then picks the last province and its last city. */
    private void pickCity() throws Exception {
        // The address import runs in the background; the test treats two rows for "22" in AreaDao
        // as the sign it is done.
        waitFor(() -> {
            Cursor c = AreaDao.queryAllArea("22");
            try {
                return c.getCount() == 2;
            } finally {
                c.close();
            }
        });
        click(R.id.rl_now_city);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        swipeToEnd((PickerView) pop.findViewById(R.id.picker));
        swipeToEnd((PickerView) pop.findViewById(R.id.picker1));
        pop.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cityAddressBookAgreementAndFormThenTheBankStep() throws Exception {
        // Registering under the contacts authority makes ContactsContract queries from the app
        // reach AddressBook.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        open(named());
        pickCity();
        // The expected text names a district as well, though only the province and city wheels are
        // swiped.
        assertEquals("浙江省 宁波市 海曙区", ((TextView) view(R.id.tv_city)).getText().toString());
        click(R.id.iv_address_list);
        waitFor(() -> ShadowToast.showedToast("通讯录上传成功"));
        List<Person> read = ContactManager.getInstance().getPersons();
        // The contact without a number is left out, so two of the three people are read.
        assertEquals(2, read.size());
        // Spaces in the first number are removed ("138 0013 8000" becomes "13800138000") while the
        // dashes in the second are kept.
        assertEquals("张三 13800138000", read.get(0).getName() + " " + read.get(0).getNumber());
        assertEquals("王五 021-5555-0101", read.get(1).getName() + " " + read.get(1).getNumber());
        click(R.id.tv_xieyi);
        assertEquals(XinXiShouJiWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        type(R.id.et_detail_address, "中山西路1号");
        type(R.id.et_company_name, "宁波某某公司");
        type(R.id.et_company_address, "江北区人民路2号");
        type(R.id.et_company_telephone, "0574-87654321");
        // The agreement starts ticked, so this first click unticks it and the second ticks it
        // again.
        click(R.id.iv_agree);
        assertTrue(submitSays("请先勾选协议"));
        click(R.id.iv_agree);
        click(R.id.bt_submit);
        waitFor(() -> step() instanceof BankAuthFragment);
        assertEquals(1, me().getInt("hasPersonalInfo"));
    }

    @Test
    public void refusesMissingCityEmptyFieldsAndAnAddressBookWithoutPermission() throws Exception {
        open(named());
        assertTrue(submitSays("请选择现居城市"));
        pickCity();
        assertTrue(submitSays("详细地址不能为空"));
        type(R.id.et_detail_address, "中山西路1号");
        assertTrue(submitSays("单位名称不能为空"));
        type(R.id.et_company_name, "宁波某某公司");
        assertTrue(submitSays("单位地址不能为空"));
        type(R.id.et_company_address, "江北区人民路2号");
        assertTrue(submitSays("单位电话不能为空"));
        click(R.id.iv_address_list);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // The denial is delivered straight to the activity, as the system would after the dialog.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许读取通讯录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me().getInt("hasPersonalInfo"));
    }
}
