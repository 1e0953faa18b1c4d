/*
 * Shows one tab's image entries in a three-column grid and reports taps upward. initData takes the
 * list and the tab index from the arguments. A tap sends the entry's url and id to the host
 * PunchClockShareActivity, then calls random() on the parent PunchClockMainImgFragment with this
 * tab's index. That call comes back through setRandomData() on this tab and on the previously
 * marked tab to move the selected mark.
 */
package com.calvoria.run.datashare.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.run.R;
import com.calvoria.run.datashare.PunchClockShareActivity;
import com.calvoria.run.datashare.adapter.PunchClockImgAdapter;
import com.calvoria.run.datashare.bean.PunchClockShareBean;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.stickyheader.GridBottomSpaceItemDecoration;

import java.util.ArrayList;

public class PunchClockImgFragment extends BaseLazyFragment {
    private RecyclerView mRvList;
    private PunchClockImgAdapter mAdapter;
    private String url;
    private ArrayList<PunchClockShareBean.Platforms.ImgListBean> datas;
    private int imgId;
    /**
     * This fragment's tab position in the parent pager, passed back so the parent knows which
     * child to mark.
     */
    private int index ;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_punchclock_img;
    }

    @Override
    public void init() {
        mRvList = getView().findViewById(R.id.rvList);
    }

    @Override
    public void initData() {
        mAdapter = new PunchClockImgAdapter(requireContext());
        // Null when the argument is missing; the click handler and setData then return early.
        datas = getArguments().getParcelableArrayList("ImgListBean");
        index = getArguments().getInt("index");
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvList.setAdapter(mAdapter);
        SpaceDecoration decoration = new SpaceDecoration(SizeUtils.dp2px(10));
        // Spacing goes only between cells, with none before the first row or along the side edges.
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRvList.addItemDecoration(decoration);
        mRvList.addItemDecoration(new GridBottomSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_74), 3));
        mAdapter.addAll(datas);
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (datas == null)
                    return;
                url = datas.get(position).url;
                imgId = datas.get(position).id;
                changeData();
                // Catches the ClassCastException or NullPointerException raised when this fragment
                // is not nested in a PunchClockMainImgFragment; the host activity has already been
                // told about the tap by then.
                try {
                    PunchClockMainImgFragment parentFragment = (PunchClockMainImgFragment) getParentFragment();
                    parentFragment.random(index ,position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void changeData() {
        try {
            ((PunchClockShareActivity) getLifecycleActivity()).changeImgData(url, imgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks only the entry at position as selected; -1 matches no index and so clears every mark.
     * The adapter is then cleared and refilled to redraw.
     */
    private void setData(int position) {
        if (datas == null)
            return;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isSelected = i == position;
        }
        mRvList.scrollToPosition(position);
        mAdapter.clear();
        mAdapter.addAll(datas);

    }

    public void setRandomData(int position) {
        setData(position);
    }

}
