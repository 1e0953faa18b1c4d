/*
 * Shows a list of text options passed in through the fragment arguments and keeps exactly one of
 * them selected, then reports the chosen text and id to the hosting PunchClockShareActivity.
 * initData reads the parcelable list stored under "PunchClockTxtBean" and fills the adapter.
 * Throttled taps and outside calls to random both go through notifyData, which rewrites each
 * bean's selected flag, reloads the adapter and calls changeData. init must find the RecyclerView
 * before initData uses it, and initData must create the adapter before initEvent attaches the
 * click listener to it.
 */
package com.calvoria.run.datashare.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.run.R;
import com.calvoria.run.datashare.PunchClockShareActivity;
import com.calvoria.run.datashare.adapter.PunchClockTxtAdapter;
import com.calvoria.run.datashare.bean.PunchClockTxtBean;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.singleclick.FastClickUtils;

import java.util.ArrayList;

public class PunchClockTxtFragment extends BaseLazyFragment {
    private RecyclerView mRvList;
    private PunchClockTxtAdapter mPunchClockTxtAdapter;
    /**
     * The same bean instances the adapter shows; notifyData changes their selected flags in place
     * and then re-adds them.
     */
    private ArrayList<PunchClockTxtBean> datas;
    /**
     * Content and id of the last selected bean; they stay null and 0 until the first in-range
     * selection.
     */
    private String punchText;
    private int punchTextId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_punchclock_txt;
    }

    @Override
    public void init() {
        mRvList = getView().findViewById(R.id.rvList);
    }

    @Override
    public void initData() {
        // This list object is kept, so later selection changes act on these beans.
        datas = getArguments().getParcelableArrayList("PunchClockTxtBean");
        mRvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mPunchClockTxtAdapter = new PunchClockTxtAdapter(requireContext());
        mRvList.setAdapter(mPunchClockTxtAdapter);
        mPunchClockTxtAdapter.addAll(datas);
    }

    @Override
    public void initEvent() {
        mPunchClockTxtAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps that FastClickUtils counts as too close together are dropped, so one double
                // tap does not run the selection twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                notifyData(position);

            }

        });
    }

    /**
     * Lets code outside the fragment select a row by position, with the same effect as a tap but
     * without the fast-click check.
     */
    public void random(int position) {
        notifyData(position);
    }

    @Override
    public void inVisiableLoad() {

    }

    /**
     * Only the item at position is selected. An out-of-range position clears every flag, keeps the
     * previous punchText and punchTextId, and still notifies the activity.
     */
    private void notifyData(int position) {
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(i).selected = true;
                punchText = datas.get(i).content;
                punchTextId = datas.get(i).id;
            } else {
                datas.get(i).selected = false;

            }
        }
        // Scrolls the chosen row into view before the list is rebuilt.
        mRvList.scrollToPosition((position));
        // Clearing and re-adding the whole list makes every row rebind with its new selected flag,
        // not just the tapped one.
        mPunchClockTxtAdapter.clear();
        mPunchClockTxtAdapter.addAll(datas);
        changeData();
    }

    private void changeData() {
        try {
            // The cast fails if the host is another activity, and the call fails if the fragment
            // is detached; the catch only prints the trace, so the local selection still stands.
            PunchClockShareActivity activity = (PunchClockShareActivity) getLifecycleActivity();
            activity.changeTexData(punchText, punchTextId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
