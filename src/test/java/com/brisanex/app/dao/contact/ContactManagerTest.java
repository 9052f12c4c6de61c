/*
 * Drives ContactManager's contact import against a stub contacts provider. The Handler records
 * each message's what code in a list, and the tests wait on that list before reading the manager's
 * persons and phone list. The tests also check the order PinyinContact gives and how names match
 * by pinyin through CharacterParser.
 */
package com.brisanex.app.dao.contact;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContactManagerTest extends AppTestBase {
    /**
     * Holds the message codes in the order they arrive; the tests read only the first.
     */
    private final List<Integer> what = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            what.add(msg.what);
        }
    };

    @Test
    public void readsContactsSortsByInitialAndMatchesByPinyin() throws Exception {
        // Registers the stub under the contacts authority. Without it the read fails, as the last
        // test shows.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        ContactManager manager = ContactManager.getInstance();
        manager.getAllContact(MyApplication.mContext, handler);
        waitFor(() -> !what.isEmpty());
        // A code of 3 signals a successful read, against -3 when no provider answers.
        assertEquals(Integer.valueOf(3), what.get(0));
        List<Person> persons = new ArrayList<>(manager.getPersons());
        Collections.sort(persons, new PinyinContact());
        List<String> rows = new ArrayList<>();
        for (Person p : persons) {
            rows.add(p.getSort() + " " + p.getName() + " " + p.getNumber());
        }
        // 王五 has has_phone_number 0 and is left out. 李四 has the flag but no phone rows, so its
        // number is empty. A contact's numbers are joined with a comma and have their spaces
        // removed, and the name starting with a digit sorts under # at the end.
        assertEquals(Arrays.asList("A Amy 13700137000", "L 李四 ", "Z 张三 13800138000,01012345678", "# 110 110"), rows);
        // The phone list keeps the provider's order, not the sorted order.
        assertEquals(Arrays.asList("13800138000,01012345678", "", "13700137000", "110"), manager.getPhonelist());
        assertTrue(manager.matchName("zs", "张三"));
        assertTrue(manager.matchName("张", "张三"));
    }

    @Test
    public void pinyinRules() throws Exception {
        // Characters that are not Chinese pass through unchanged, null gives an empty string, and
        // 吕 gives lv.
        assertEquals("zhangsanA1", new CharacterParser().getSelling("张三A1"));
        assertEquals("lv", new CharacterParser().getSelling("吕"));
        assertEquals("", new CharacterParser().getSelling(null));
        ContactManager m = ContactManager.getInstance();
        // A match accepts a Chinese substring, full pinyin, initials in order, or a mix of these.
        // It rejects reversed initials and another person's name or character.
        assertTrue(m.matchName("三", "张三"));
        assertTrue(m.matchName("zhangsan", "张三"));
        assertTrue(m.matchName("z三", "张三"));
        assertFalse(m.matchName("sz", "张三"));
        assertFalse(m.matchName("ls", "张三"));
        assertFalse(m.matchName("李", "张三"));
        List<Person> people = new ArrayList<>();
        // @ sorts first and # sorts last, with letters in alphabetical order between them; equal
        // tags compare as 0.
        for (String sort : new String[]{"#", "Z", "@", "B", "A", "#", "@"}) {
            Person p = new Person();
            p.setSort(sort);
            people.add(p);
        }
        Collections.sort(people, new PinyinContact());
        StringBuilder order = new StringBuilder();
        for (Person p : people) order.append(p.getSort());
        assertEquals("@@ABZ##", order.toString());
        assertEquals(0, new PinyinContact().compare(people.get(0), people.get(1)));
        assertEquals(0, new PinyinContact().compare(people.get(5), people.get(6)));
    }

    @Test
    public void unreadableContactsReportMinusThree() throws Exception {
        // No provider is registered here, so the read reports -3 and leaves persons empty.
        ContactManager.getInstance().getAllContact(MyApplication.mContext, handler);
        waitFor(() -> !what.isEmpty());
        assertEquals(Integer.valueOf(-3), what.get(0));
        assertTrue(ContactManager.getInstance().getPersons().isEmpty());
    }

    /** Stands in for the contacts provider: contacts and their phone rows. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row holds an id, a name and a has_phone_number flag. Contact 1 has two phone rows,
         * contact 2 has none, and contact 5's flag is 0.
         */
        private static final Object[][] CONTACTS = {{1, "张三", 1}, {2, "李四", 1}, {3, "Amy", 1}, {4, "110", 1}, {5, "王五", 0}};
        private static final Object[][] PHONES = {{1, "138 0013 8000"}, {1, "010 1234 5678"}, {3, "13700137000"}, {4, "110"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Paths under /data/phones are served from PHONES, filtered by a selection of the
            // exact form contact_id=<id>. Any other path returns every contact row unfiltered.
            boolean phones = uri.getPath().startsWith("/data/phones");
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{"contact_id", "data1"}
                    : new String[]{"_id", "display_name", "has_phone_number"});
            for (Object[] row : phones ? PHONES : CONTACTS) {
                if (!phones || selection.equals("contact_id=" + row[0])) cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() { return true; }
        @Override
        public String getType(Uri uri) { return null; }
        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
