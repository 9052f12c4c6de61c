/*
 * Checks the message centre. ActivityCenter loads three system messages, and a pull on the swipe
 * layout reloads them into a new adapter. Tapping a row opens NoticeDetailActivity with that
 * message as the infoBean extra. The file also covers SystemMessageFragment and the failure toast
 * shown when the brisanex.server address cannot be reached.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.R;
import com.brisanex.app.commutils.TimeUtils;
import com.brisanex.app.netBean.SystemMessageBean;
import com.brisanex.app.view.fragment.SystemMessageFragment;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ActivityCenterTest extends AppTestBase {

    @Test
    public void messagesRefreshAndOpenDetail() throws Exception {
        ActivityCenter activity = Robolectric.buildActivity(ActivityCenter.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_loan_record);
        // The test also waits for the third holder, so every row is laid out before any is read.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // A row's text is the message title after a dot and two spaces.
        assertEquals("·  系统维护通知", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_content));

        // The first adapter is kept so the reload can be detected, since a refresh installs a new
        // adapter.
        RecyclerView.Adapter first = list.getAdapter();
        SuperSwipeRefreshLayout refresh = activity.findViewById(R.id.srl_loan_record);
        long t = SystemClock.uptimeMillis();
        // This is a synthetic drag at x 100: down at y 10, moves to 60 and then 900, and up at
        // 900, which is far enough to start a refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900},
                {MotionEvent.ACTION_UP, 900}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // The header reads as refreshing right after release, and it has stopped refreshing once
        // the new rows appear.
        assertEquals("正在刷新", text(refresh, R.id.text_view));
        waitFor(() -> list.getAdapter() != first && list.findViewHolderForAdapterPosition(1) != null);
        assertFalse(refresh.isRefreshing());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen shows the bean's title, its content, and its creation time formatted
        // by TimeUtils.LongToString4.
        SystemMessageBean.NewsTypeByInfoBean bean = (SystemMessageBean.NewsTypeByInfoBean) intent.getSerializableExtra("infoBean");
        assertEquals("还款提醒", bean.getTitle());
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("还款提醒", text(root, R.id.tv_title));
        assertEquals(bean.getContent(), text(root, R.id.tv_content));
        assertEquals(TimeUtils.LongToString4(bean.getCreateTime()), text(root, R.id.tv_time));
    }

    @Test
    public void systemMessagePageLoadsAndDropsAnAnswerAfterItsViewIsGone() throws Exception {
        FragmentManager fm = Robolectric.buildActivity(ActivityCenter.class).setup().get().getSupportFragmentManager();
        // This fragment is added and removed at once, so its answer arrives after its view is
        // gone. The test passes only if that answer is dropped without error and a second fragment
        // still shows three rows.
        SystemMessageFragment gone = new SystemMessageFragment();
        fm.beginTransaction().add(android.R.id.content, gone).commitNow();
        fm.beginTransaction().remove(gone).commitNow();
        SystemMessageFragment page = new SystemMessageFragment();
        fm.beginTransaction().add(android.R.id.content, page).commitNow();
        settle();
        assertEquals(3, ((RecyclerView) page.getView().findViewById(R.id.rv_loan_record)).getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerShowsFailure() throws Exception {
        // Port 1 on localhost is expected to refuse connections. The finally block puts back the
        // mock server address for later tests.
        System.setProperty("brisanex.server", "http://127.0.0.1:1");
        try {
            Robolectric.buildActivity(ActivityCenter.class).setup();
            waitFor(() -> "获取消息失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("brisanex.server", server.url());
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
