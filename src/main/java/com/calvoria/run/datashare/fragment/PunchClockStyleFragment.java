/*
 * Presents six fixed style thumbnails in a three-column grid and forwards a tap to the host
 * activity. initData builds the six PunchStyleBean items, marks the one whose 1-based number
 * matches the stored preference, and scrolls to it. initEvent moves the mark on a tap and calls
 * changeStyleData on PunchClockShareActivity with the 0-based position. initEvent needs initData
 * to have run first, since it uses the adapter and list created there.
 */
package com.calvoria.run.datashare.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.run.R;
import com.calvoria.run.datashare.PunchClockShareActivity;
import com.calvoria.run.datashare.adapter.PunchClockStyleAdapter;
import com.calvoria.run.datashare.bean.PunchStyleBean;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.stickyheader.GridBottomSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PunchClockStyleFragment extends BaseLazyFragment {
    private RecyclerView mRvList;
    private PunchClockStyleAdapter mPunchClockStyleAdapter;
    private List<PunchStyleBean> datas;
    private int last;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_punchclock_style;
    }

    @Override
    public void init() {
        mRvList = getView().findViewById(R.id.rvList);
    }

    @Override
    public void initData() {
        mPunchClockStyleAdapter = new PunchClockStyleAdapter(requireContext());
        datas = new ArrayList<>();

        // The stored style number is 1-based and defaults to 1; a value outside 1 to 6 leaves no
        // item marked.
        int lastStyle = SharedPreferencesUtil.getInstance().getInt("KEY_LAST_PUNCH_CLOCK_STYLE", 1);
        PunchStyleBean bean1 = new PunchStyleBean(R.drawable.img_punchclock_style1, false);
        bean1.selected = (lastStyle == 1);
        PunchStyleBean bean2 = new PunchStyleBean(R.drawable.img_punchclock_style2, false);
        bean2.selected = (lastStyle == 2);
        PunchStyleBean bean3 = new PunchStyleBean(R.drawable.img_punchclock_style3, false);
        bean3.selected = (lastStyle == 3);
        // Styles 4 to 6 are built with lon true, and styles 1 to 3 with false.
        PunchStyleBean bean4 = new PunchStyleBean(R.drawable.img_punchclock_style4, true);
        bean4.selected = (lastStyle == 4);
        PunchStyleBean bean5 = new PunchStyleBean(R.drawable.img_punchclock_style5, true);
        bean5.selected = (lastStyle == 5);
        PunchStyleBean bean6 = new PunchStyleBean(R.drawable.img_punchclock_style6, true);
        bean6.selected = (lastStyle == 6);
        datas.add(bean1);
        datas.add(bean2);
        datas.add(bean3);
        datas.add(bean4);
        datas.add(bean5);
        datas.add(bean6);

        mRvList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        SpaceDecoration decoration = new SpaceDecoration(SizeUtils.dp2px(10));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRvList.addItemDecoration(decoration);
        mRvList.addItemDecoration(new GridBottomSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_74), 3));
        mRvList.setAdapter(mPunchClockStyleAdapter);
        mPunchClockStyleAdapter.addAll(datas);
        last = 0;
        // Converts the 1-based style to an adapter position: a stored 5 scrolls to position 4.
        mRvList.scrollToPosition(lastStyle - 1);
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void initEvent() {
        mPunchClockStyleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // FastClickUtils decides when taps come too close together; such taps are dropped
                // before any state changes.
                if (FastClickUtils.isFastClick())
                    return;
                // Only the tapped index ends up selected, and every other flag is cleared.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).selected = (i == position);
                }
                mPunchClockStyleAdapter.notifyDataSetChanged();
                // A host that is not PunchClockShareActivity throws ClassCastException, which is
                // caught here; the grid's mark has already moved by then.
                try {
                    PunchClockShareActivity activity = (PunchClockShareActivity) getLifecycleActivity();
                    // Passes the 0-based position, so tapping the first style sends 0 even though
                    // the stored preference numbers it 1.
                    activity.changeStyleData(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


}
