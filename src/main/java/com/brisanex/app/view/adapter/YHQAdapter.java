/*
 * Pager adapter for three fixed tabs, built the same way as the activity-center adapter. The three
 * fragments are created along with the adapter and returned by position. The count comes from the
 * title array, so adding a tab needs both a title and a branch in getItem.
 */
package com.brisanex.app.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brisanex.app.view.fragment.HasGuoQiYHQFragment;
import com.brisanex.app.view.fragment.HasUseYHQFragment;
import com.brisanex.app.view.fragment.NotUseYHQFragment;

public class YHQAdapter extends FragmentPagerAdapter {

    private NotUseYHQFragment notUseYHQFragment = new NotUseYHQFragment();
    private HasUseYHQFragment hasUseYHQFragment = new HasUseYHQFragment();
    private HasGuoQiYHQFragment hasGuoQiYHQFragment = new HasGuoQiYHQFragment();
    private String[] mTitles = new String[]{"未使用", "已使用", "已过期"};

    public YHQAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 or 1 returns the third fragment.
        if (position == 0) {
            return notUseYHQFragment;
        } else if (position == 1) {
            return hasUseYHQFragment;
        } else {
            return hasGuoQiYHQFragment;
        }

    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
