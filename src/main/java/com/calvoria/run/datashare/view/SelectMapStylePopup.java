/*
 * Shows a full-width popup where the user picks one of five map skins and one of five start/end
 * marker sets, and toggles a switch that hides map text. The constructor stores the incoming ids
 * first. Then init builds both horizontal lists with the matching items pre-selected and wires the
 * click handlers, and setPopupWindow attaches the inflated view. Each pick is reported at once to
 * the OnMapStyleChangeListener and also kept in the fields, so onConfirm can return the final skin
 * id, point id and switch state together. While no listener is set, list clicks and the switch
 * leave the stored choices unchanged.
 */
package com.calvoria.run.datashare.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.run.R;
import com.calvoria.run.datashare.adapter.MapStylePointAdapter;
import com.calvoria.run.datashare.adapter.MapStyleSkinAdapter;
import com.calvoria.run.datashare.bean.SelectMapStyleBean;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectMapStylePopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mPopView;
    private OnMapStyleChangeListener mOnMapStyleChangeListener;
    private SwitchButton swSkin;
    private EasyRecyclerView rvSkin;
    private EasyRecyclerView rvPoint;
    private MapStyleSkinAdapter mMapStyleSkinAdapter;
    private List<SelectMapStyleBean> skinList;
    private List<SelectMapStyleBean> pointList;
    private MapStylePointAdapter mMapStylePointAdapter;
    private TextView tvConfirm;
    private ImageView ivClose;
    /**
     * Ids of the current skin and marker choice. They start from the constructor arguments and are
     * the values onConfirm reports.
     */
    private int mapSkinId;
    private int mapPointId;
    /**
     * Ids last passed to onClickSkin or onClickPoint. A click on an item with the same id is
     * ignored, so the listener only hears real changes.
     */
    private int lastMapSkinId;
    private int lastMapPointId;
    /**
     * Starts from the constructor argument and changes only through the switch handler, and only
     * while a listener is set.
     */
    private boolean hideMapText;

    //初始化控件
    public SelectMapStylePopup(Context context, int skinId, int pointId, boolean hideText) {
        mContext = context;
        mapSkinId = skinId;
        mapPointId = pointId;
        lastMapSkinId = skinId;
        lastMapPointId = pointId;
        hideMapText = hideText;
        // init must run after the id fields are set, because it uses them to mark the initially
        // selected items. It must also run before setPopupWindow, because it creates mPopView.
        init(context);
        setPopupWindow();
    }

    /**
     * Marks only the item at list position pos as selected, clears the rest, and redraws the list.
     * pos is an adapter position, not an id, so in the marker list position 1 holds id 5.
     */
    private void changePointList(int pos) {
        for (int i = 0; i < pointList.size(); i++) {
            if (pos == i) {
                pointList.get(i).isSelected = true;
            } else {
                pointList.get(i).isSelected = false;
            }
        }
        mMapStylePointAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-selection update for the skin list, where ids 1 to 5 sit at positions 0 to 4.
     */
    private void changeSkinList(int pos) {
        for (int i = 0; i < skinList.size(); i++) {
            if (pos == i) {
                skinList.get(i).isSelected = true;
            } else {
                skinList.get(i).isSelected = false;
            }
        }
        mMapStyleSkinAdapter.notifyDataSetChanged();
    }

    //初始化弹窗列表
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mPopView = inflater.inflate(R.layout.pop_select_map_style, null);
        tvConfirm = mPopView.findViewById(R.id.confirm);
        ivClose = mPopView.findViewById(R.id.close);
        swSkin = mPopView.findViewById(R.id.sw_skin);
        rvSkin = mPopView.findViewById(R.id.rv_skin);
        rvPoint = mPopView.findViewById(R.id.rv_point);
        // Sets the initial switch state without firing a change event; the listener is attached
        // only on the next lines.
        swSkin.setCheckedImmediatelyNoEvent(hideMapText);
        //设置点击事件监听
        swSkin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is written back without an event, so no further callback fires.
                // hideMapText is updated only when there is a listener to tell.
                swSkin.setCheckedImmediatelyNoEvent(isChecked);
                if (mOnMapStyleChangeListener != null) {
                    hideMapText = isChecked;
                    mOnMapStyleChangeListener.onHideMapText(hideMapText);
                }
            }
        });
        mMapStyleSkinAdapter = new MapStyleSkinAdapter(mContext, SizeUtils.dp2px(15));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Both lists scroll horizontally with the scroll bar hidden. Each list has its own layout
        // manager because a RecyclerView cannot share one.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSkin.setLayoutManager(linearLayoutManager);
        rvSkin.getRecyclerView().setHorizontalScrollBarEnabled(false);
        rvSkin.setAdapter(mMapStyleSkinAdapter);
        mMapStylePointAdapter = new MapStylePointAdapter(mContext, SizeUtils.dp2px(15));
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPoint.setLayoutManager(linearLayoutManager2);
        rvPoint.getRecyclerView().setHorizontalScrollBarEnabled(false);
        rvPoint.setAdapter(mMapStylePointAdapter);
        skinList = new ArrayList<>();
        // Each skin item is selected when its id equals the incoming skin id. Skin id 1 has empty
        // style file names, while the others each name a style file and an extra file.
        SelectMapStyleBean skinItem1 = new SelectMapStyleBean(1, "标准", R.drawable.img_map_style_skin1, "", "", mapSkinId == 1);
        SelectMapStyleBean skinItem2 = new SelectMapStyleBean(2, "酷雅黑", R.drawable.img_map_style_skin2, "amap_kuyahei_style.data", "amap_kuyahei_style_extra.data", mapSkinId == 2);
        SelectMapStyleBean skinItem3 = new SelectMapStyleBean(3, "马卡龙", R.drawable.img_map_style_skin3, "amap_makalong_style.data", "amap_makalong_style_extra.data", mapSkinId == 3);
        SelectMapStyleBean skinItem4 = new SelectMapStyleBean(4, "远山黛", R.drawable.img_map_style_skin4, "amap_yuanshandai_style.data", "amap_yuanshandai_style_extra.data", mapSkinId == 4);
        SelectMapStyleBean skinItem5 = new SelectMapStyleBean(5, "极夜蓝", R.drawable.img_map_style_skin5, "amap_jiyelan_style.data", "amap_jiyelan_style_extra.data", mapSkinId == 5);
        skinList.add(skinItem1);
        skinList.add(skinItem2);
        skinList.add(skinItem3);
        skinList.add(skinItem4);
        skinList.add(skinItem5);
        mMapStyleSkinAdapter.addAll(skinList);
        // Scrolls so the selected skin is visible. This relies on skin id n sitting at position n
        // - 1, so id 4 is at position 3.
        rvSkin.scrollToPosition(mapSkinId - 1);
        pointList = new ArrayList<>();
        // Marker items are added in the id order 1, 5, 2, 3, 4, so position and id differ for
        // every item after the first.
        SelectMapStyleBean pointItem1 = new SelectMapStyleBean(1, "经典", R.drawable.img_map_style_point1,
                R.drawable.icon_map_style_point_start1, R.drawable.icon_map_style_point_end1, mapPointId == 1);
        SelectMapStyleBean pointItem2 = new SelectMapStyleBean(5, "虎虎的祝福", R.drawable.img_map_style_point5,
                R.drawable.icon_map_style_point_start5, R.drawable.icon_map_style_point_end5, mapPointId == 5);
        SelectMapStyleBean pointItem3 = new SelectMapStyleBean(2, "爱运动爱美食", R.drawable.img_map_style_point2,
                R.drawable.icon_map_style_point_start2, R.drawable.icon_map_style_point_end2, mapPointId == 2);
        SelectMapStyleBean pointItem4 = new SelectMapStyleBean(3, "甜美喵星人", R.drawable.img_map_style_point3,
                R.drawable.icon_map_style_point_start3, R.drawable.icon_map_style_point_end3, mapPointId == 3);
        SelectMapStyleBean pointItem5 = new SelectMapStyleBean(4, "环游世界", R.drawable.img_map_style_point4,
                R.drawable.icon_map_style_point_start4, R.drawable.icon_map_style_point_end4, mapPointId == 4);
        pointList.add(pointItem1);
        pointList.add(pointItem2);
        pointList.add(pointItem3);
        pointList.add(pointItem4);
        pointList.add(pointItem5);
        mMapStylePointAdapter.addAll(pointList);
        // Finds the position by id because of that order: an incoming point id of 5 stops the loop
        // at i = 1. If no id matches, the list stays at its start.
        for (int i = 0; i < pointList.size(); i++) {
            if (pointList.get(i).id == mapPointId) {
                rvPoint.scrollToPosition(i);
                break;
            }
        }
        //设置监听
        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        mMapStyleSkinAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks are ignored while no listener is set. Otherwise a new id is reported
                // first, then stored and highlighted.
                if (mOnMapStyleChangeListener != null) {
                    int id = mMapStyleSkinAdapter.getItem(position).id;
                    if (id != lastMapSkinId) {
                        mOnMapStyleChangeListener.onClickSkin(mMapStyleSkinAdapter.getItem(position));
                        mapSkinId = id;
                        lastMapSkinId = id;
                        changeSkinList(position);
                    }
                }
            }
        });
        //绑定监听
        mMapStylePointAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same flow as the skin list. The highlight uses the clicked position, while the
                // stored value is the item's id.
                if (mOnMapStyleChangeListener != null) {
                    int id = mMapStylePointAdapter.getItem(position).id;
                    if (id != lastMapPointId) {
                        mOnMapStyleChangeListener.onClickPoint(mMapStylePointAdapter.getItem(position));
                        mapPointId = id;
                        lastMapPointId = id;
                        changePointList(position);
                    }
                }
            }
        });
    }

    private void setPopupWindow() {
        // The window is full width and as tall as its content. It neither takes focus nor responds
        // to outside touches, so touching outside does not dismiss it.
        this.setContentView(this.mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the popup here. Confirm reports the current skin id, point id
        // and hide-text flag, and close only calls onClose.
        if (mOnMapStyleChangeListener != null) {
            if (v == tvConfirm) {
                mOnMapStyleChangeListener.onConfirm(mapSkinId, mapPointId, hideMapText);
            }
            if (v == ivClose) {
                mOnMapStyleChangeListener.onClose();
            }
        }
    }

    public void setOnMapStyleChangeListener(OnMapStyleChangeListener mOnMapStyleChangeListener) {
        this.mOnMapStyleChangeListener = mOnMapStyleChangeListener;
    }

    /**
     * The switch and list callbacks arrive as each choice is made, while onConfirm and onClose
     * come from the two buttons.
     */
    public interface OnMapStyleChangeListener {
        void onHideMapText(boolean hideMapText);

        void onClickSkin(SelectMapStyleBean skinBean);

        void onClickPoint(SelectMapStyleBean pointBean);

        void onConfirm(int skinId, int pointId, boolean hideMapText);

        void onClose();
    }
}
