/*
 * Opens the custom tab of MainActivity and checks that each of its eight collapsible sections
 * starts closed. Clicking a section's head opens its content and turns its arrow to 90 degrees; a
 * second click closes it and turns the arrow back to 0. The three arrays are matched by index, so
 * head i, content i and arrow i must belong to the same section.
 */
package com.brisanex.app.view.fragment;

import android.os.Looper;
import android.view.View;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MainActivity;
import com.brisanex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static com.brisanex.app.AppSteps.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomFragmentTest extends AppTestBase {

    @Test
    public void eightSectionsOpenAndClose() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a, a.findViewById(R.id.tv_tab_custom));
        View v = a.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        int[] heads = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.ll_8};
        int[] contents = {R.id.ll_content1, R.id.ll_content2, R.id.ll_content3, R.id.ll_content4,
                R.id.ll_content5, R.id.ll_content6, R.id.ll_content7, R.id.ll_content8};
        int[] arrows = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7, R.id.iv_8};
        // All eight sections are opened in turn before any is closed, so opening one must not
        // close the others.
        for (int i = 0; i < 8; i++) {
            assertEquals(View.GONE, v.findViewById(contents[i]).getVisibility());
            click(a, v.findViewById(heads[i]));
            // One second of looper time lets the arrow's rotation animation finish before its
            // angle is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, v.findViewById(contents[i]).getVisibility());
            // The 0.1 tolerance allows for a float rotation that ends just short of the target
            // angle.
            assertEquals(90f, v.findViewById(arrows[i]).getRotation(), 0.1f);
        }
        // Second pass: each section was left open, so the same click now closes it.
        for (int i = 0; i < 8; i++) {
            click(a, v.findViewById(heads[i]));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, v.findViewById(contents[i]).getVisibility());
            assertEquals(0f, v.findViewById(arrows[i]).getRotation(), 0.1f);
        }
    }
}
