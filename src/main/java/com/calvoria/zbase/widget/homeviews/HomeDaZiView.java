/*
 * Shows a horizontally scrolling carousel of user cards that looks endless and moves forward one
 * card every five seconds. requestData asks CardPersonPresenter for users, using a filter rebuilt
 * from shared preferences. The result arrives through the ICardPersonView callback setUserList,
 * which passes it to the adapter's setLoopData with LOOP_MULTIPLIER and jumps to the middle of the
 * looped range on the first fill. Whenever scrolling stops near either end, a scroll listener
 * moves the position back to the middle. A main-thread Handler drives the automatic advance and is
 * started and stopped as the list attaches to and detaches from a window.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.bean.PersonLocationImgBean;
import com.calvoria.zbase.im.presenter.CardPersonPresenter;
import com.calvoria.zbase.im.view.ICardPersonView;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.homeviews.adapter.HomeDaZiListAdapter;
import com.calvoria.zbase.widget.homeviews.adapter.StartSnapHelper;

import java.util.List;

public class HomeDaZiView extends BaseWidget implements ICardPersonView {

    private static final int LOOP_MULTIPLIER = 100;
    /** 自动滚动间隔：5s */
    private static final long AUTO_SCROLL_INTERVAL_MS = 5000L;
    /** 自动滚动 duration-per-item 预期时长（ms） */
    private static final int SCROLL_DURATION_MS = 200;

    private RecyclerView rvDazi;
    private HomeDaZiListAdapter mHomeDaZiListAdapter;
    private LinearLayoutManager mLayoutManager;
    private CardPersonPresenter mCardPersonPresenter;

    /** 读取缓存的筛选条件，并为未设置的项补默认值 */
    private NewFriendFilterBean getFilter() {
        // The filter is stored as JSON under KEY_PERSON_FILTER. An empty string, or a parse that
        // returns null, falls back to a fresh bean.
        String filterJson = SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", "");
        NewFriendFilterBean filter = TextUtils.isEmpty(filterJson)
                ? new NewFriendFilterBean()
                : WillJsonParseUtils.fromJson(filterJson, NewFriendFilterBean.class);
        if (filter == null) filter = new NewFriendFilterBean();
        // The first location with selected == 1 wins: it sets man_you to 1, supplies the city,
        // area and coordinates, and ends the loop.
        if (filter.locations != null && filter.locations.size() > 0) {
            for (PersonLocationImgBean location : filter.locations) {
                if (location.selected == 1) {
                    filter.man_you = 1;
                    filter.city = location.city;
                    filter.area = location.area;
                    filter.lat = location.lat;
                    filter.lon = location.lon;
                    break;
                }
            }
        }
        // When no location is selected (man_you not 1), the coordinates come from the app's
        // current location if one is known; otherwise they stay as stored.
        if (filter.man_you != 1) {
            HomeLocationBean hedBean = BaseApplication.instance().getCurrentLocation();
            if (hedBean != null) {
                filter.lat = hedBean.lat;
                filter.lon = hedBean.lon;
            }
        }
        // Zero counts as unset for every numeric field, so a stored 0 is always replaced; for
        // example, min_age 0 becomes 18 and distance 0 becomes 101. Null strings become empty
        // strings.
        if (filter.gender == null) filter.gender = "";
        if (filter.priority == null) filter.priority = "";
        if (filter.interests == null) filter.interests = "";
        if (filter.constellation == null) filter.constellation = "";
        if (filter.distance == 0) filter.distance = 101;
        if (filter.min_age == 0) filter.min_age = 18;
        if (filter.max_age == 0) filter.max_age = 36;
        if (filter.height_min == 0) filter.height_min = 130;
        if (filter.height_max == 0) filter.height_max = 230;
        if (filter.level_min == 0) filter.level_min = 1;
        if (filter.level_max == 0) filter.level_max = 4;
        return filter;
    }

    public HomeDaZiView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_dazi;
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void initView() {
        rvDazi = (RecyclerView) findViewById(R.id.rvDazi);
        rvDazi.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvDazi.setLayoutManager(mLayoutManager);
        mHomeDaZiListAdapter = new HomeDaZiListAdapter(getContext());
        rvDazi.setAdapter(mHomeDaZiListAdapter);
        new StartSnapHelper().attachToRecyclerView(rvDazi);

        // 每 AUTO_SCROLL_INTERVAL_MS (5s) 自动滚动 1 格
        final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
        // The runnable posts itself again after each scroll, which gives one advance every
        // AUTO_SCROLL_INTERVAL_MS for as long as it stays queued on the main looper.
        final Runnable autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                autoScrollToNext();
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_INTERVAL_MS);
            }
        };
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL_MS);
        // Detaching removes the queued runnable, so nothing scrolls while the list is off the
        // window. Attaching cancels any pending post of the same runnable before queuing it, so
        // attaching does not start a second loop.
        rvDazi.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                autoScrollHandler.removeCallbacks(autoScrollRunnable);
                autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                autoScrollHandler.removeCallbacks(autoScrollRunnable);
            }
        });

        rvDazi.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Re-centering waits until scrolling has settled, so it never interrupts a fling
                // or an automatic scroll in progress.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                int realCount = mHomeDaZiListAdapter.getRealItemCount();
                int loopCount = mHomeDaZiListAdapter.getLoopItemCount();
                if (realCount <= 0 || loopCount <= 0) return;
                // A first visible position from realCount up to loopCount - realCount is left
                // alone; for example, with realCount 5 and loopCount 500, only positions below 5
                // or above 495 trigger a jump.
                int pos = mLayoutManager.findFirstVisibleItemPosition();
                // 接近两端时跳回中段
                if (pos >= realCount && pos <= loopCount - realCount) return;
                // 跳位前记录当前首个可见项的 left，跳位后保持相同偏移
                View firstView = mLayoutManager.findViewByPosition(pos);
                // The first visible view's left edge is reused as the offset after the jump, so
                // the visible content does not shift.
                int outerStart = firstView != null ? firstView.getLeft() : 0;
                int midStart = loopCount / 2;
                // The target is the repetition start at or below the midpoint, plus the same index
                // within the real data. For example, realCount 5, loopCount 500 and pos 497 give
                // midStart 250 and 250 - 0 + 2 = 252, which shows the same item as position 497.
                int target = midStart - midStart % realCount + pos % realCount;
                mLayoutManager.scrollToPositionWithOffset(target, outerStart);
            }
        });

        // The presenter receives this view as its ICardPersonView, which is how results reach
        // setUserList. requestData therefore needs initView to have run.
        mCardPersonPresenter = new CardPersonPresenter(this);
    }

    /**
     * 请求用户列表
     */
    public void requestData() {
        // The filter is rebuilt from preferences on every request, so changes to the stored filter
        // apply from the next call.
        mCardPersonPresenter.get_user(2, 1, 0, 1, getFilter(), 15);
    }

    @Override
    public void setUserList(List<CardPersonBean> userList) {
        // 首次写入之前记录一下 adapter 是否为空，决定要不要把 RV 定位到中段
        boolean wasEmpty = mHomeDaZiListAdapter.getRealItemCount() == 0;
        mHomeDaZiListAdapter.setLoopData(userList, LOOP_MULTIPLIER);
        // Only the first fill moves the list; later updates keep the current scroll position and
        // leave re-centering to the scroll listener.
        if (wasEmpty) {
            // 首次填充后定位到循环数据的中段
            int realCount = mHomeDaZiListAdapter.getRealItemCount();
            int loopCount = mHomeDaZiListAdapter.getLoopItemCount();
            if (realCount <= 0 || loopCount <= 0 || mLayoutManager == null) return;
            int midStart = loopCount / 2;
            // 向下对齐到 realCount 的整数倍，使中段起点对应第一项
            int targetPos = realCount * (midStart / realCount);
            mLayoutManager.scrollToPosition(targetPos);
        }
    }

    /**
     * 平滑滚动到首个可见项的下一项。
     * 速度按每格 stepPx 用时 SCROLL_DURATION_MS 计算，对齐方式为 SNAP_TO_START。
     */
    private void autoScrollToNext() {
        // Called from the timer, so it returns quietly while the view is not set up or has no data
        // yet.
        if (mHomeDaZiListAdapter == null || rvDazi == null) return;
        if (mHomeDaZiListAdapter.getRealItemCount() == 0) return;
        if (mLayoutManager == null) return;
        int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
        // NO_POSITION, for example while no item is laid out, is treated as 0, so the scroll still
        // targets item 1.
        if (firstVisible == RecyclerView.NO_POSITION) firstVisible = 0;
        int targetPos = firstVisible + 1;
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics dm) {
                // calculateSpeedPerPixel returns milliseconds per pixel, so SCROLL_DURATION_MS /
                // stepPx makes one step take about SCROLL_DURATION_MS. For example, stepPx 400
                // gives 0.5 ms per pixel, and 400 pixels take 200 ms. A step of 0 or less falls
                // back to 1 ms per pixel.
                int oS = mHomeDaZiListAdapter.getStepPx();
                return oS > 0 ? (float) SCROLL_DURATION_MS / oS : 1.0f;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                // The scroll ends with the target card's left edge lined up with the list's left
                // edge.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(targetPos);
        mLayoutManager.startSmoothScroll(scroller);
    }
}
