/*
 * Pager adapter for three fixed tabs. All three fragments are created along with the adapter, and
 * getItem returns the same instances every time. The page count is the length of the title array,
 * so the fragments and titles must be kept in step.
 */
package com.brisanex.app.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brisanex.app.view.fragment.LatestActivitiesFragment;
import com.brisanex.app.view.fragment.NoticeFragment;
import com.brisanex.app.view.fragment.SystemMessageFragment;

public class ActicityCenterAdapter  extends FragmentPagerAdapter {
    private NoticeFragment noticeFragment = new NoticeFragment();
    private LatestActivitiesFragment latestActivitiesFragment = new LatestActivitiesFragment();
    private SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
    private String[] mTitles = new String[]{"公告", "最新活动","系统消息"};

    public ActicityCenterAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 are checked directly. Any other position, including out-of-range ones,
        // falls to the last fragment.
        if (position == 0) {
            return noticeFragment;
        } else if (position == 1) {
            return latestActivitiesFragment;
        } else {
            return systemMessageFragment;
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array is indexed directly, so a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
