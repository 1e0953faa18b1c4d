/*
 * Shows a full-width bottom dialog for choosing filter options: a list of three type options and a
 * grid of the twelve zodiac signs, each toggled by tapping. The constructor takes earlier choices
 * as comma-separated strings, initData builds both lists and marks those choices as selected, and
 * the confirm button joins the current selections back into comma-separated strings for
 * OnVipFilterListener. Whether a tap may select an option depends on the VIP status and level read
 * from shared preferences into vip_status and vip_type. A refused tap asks the listener to show a
 * purchase offer instead.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.adapter.ConstellationListAdapter;
import com.calvoria.zbase.adapter.CreateMiniClubDlgTypeAdapter3;
import com.calvoria.zbase.bean.ConstellationBean;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.itemdecoration.GridItemDecoration;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomIMVipFilterDialog extends WillBaseDialog {

    private ImageView ivClose;
    private TextView tvConfirm;
    private RecyclerView rvFirst;
    private RecyclerView rvSecond;
    /**
     * Comma-separated ids of previously chosen type options, matched by substring in initData;
     * null or empty means none.
     */
    private String priority;
    private String constellation;
    private CreateMiniClubDlgTypeAdapter3 typeAdapter;
    private ConstellationListAdapter constellationListAdapter;
    private OnVipFilterListener onVipFilterListener;

    /**
     * Equal to 1 for an active VIP; any other value, including the default 0 when the preference
     * is missing, fails the VIP checks.
     */
    private int vip_status;
    /**
     * VIP level compared with each type option's vip requirement; an option is open when its
     * requirement is at most this value.
     */
    private int vip_type;

    public BottomIMVipFilterDialog(Context context, String priority, String constellation) {
        super(context);
        this.priority = priority;
        this.constellation = constellation;
    }

    /**
     * Both values default to 0 when the preferences were never written. The click handlers read
     * these fields at tap time, so refreshing them here takes effect without rebuilding the lists.
     */
    private void getVipState() {
        this.vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
        this.vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_imvip_filter;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {
        getVipState();

        typeAdapter = new CreateMiniClubDlgTypeAdapter3(getContext());
        rvFirst.setAdapter(typeAdapter);
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(5));
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingEdgeSide(false);
        rvFirst.addItemDecoration(spaceDecoration);
        typeAdapter.add(new MiniClubTypeBean(1, "新用户", 2));
        typeAdapter.add(new MiniClubTypeBean(3, "真实头像", 2));
        typeAdapter.add(new MiniClubTypeBean(2, "参与过活动", 1));

        constellationListAdapter = new ConstellationListAdapter(getContext());
        rvSecond.setAdapter(constellationListAdapter);
        // Grid spacing is the screen width minus a fixed dimension, split by integer division into
        // three gaps; for example a 1080 px screen and a 720 px dimension give 120 px.
        GridItemDecoration dividerItemDecoration = new GridItemDecoration(((ScreenUtils.getScreenWidth()) - getContext().getResources().getDimensionPixelSize(R.dimen.margin_236)) / 3);
        dividerItemDecoration.setPaddingEdgeSide(false);
        dividerItemDecoration.setPaddingStart(false);
        rvSecond.addItemDecoration(dividerItemDecoration);
        constellationListAdapter.add(new ConstellationBean("白羊座", R.drawable.icon_xz_baiyang_p, R.drawable.icon_xz_baiyang_n));
        constellationListAdapter.add(new ConstellationBean("金牛座", R.drawable.icon_xz_jinniu_p, R.drawable.icon_xz_jinniu_n));
        constellationListAdapter.add(new ConstellationBean("双子座", R.drawable.icon_xz_shuagnzi_p, R.drawable.icon_xz_shuagnzi_n));
        constellationListAdapter.add(new ConstellationBean("巨蟹座", R.drawable.icon_xz_juxie_p, R.drawable.icon_xz_juxie_n));
        constellationListAdapter.add(new ConstellationBean("狮子座", R.drawable.icon_xz_shizi_p, R.drawable.icon_xz_shizi_n));
        constellationListAdapter.add(new ConstellationBean("处女座", R.drawable.icon_xz_chunv_p, R.drawable.icon_xz_chunv_n));
        constellationListAdapter.add(new ConstellationBean("天秤座", R.drawable.icon_xz_tiancheng_p, R.drawable.icon_xz_tiancheng_n));
        constellationListAdapter.add(new ConstellationBean("天蝎座", R.drawable.icon_xz_tianxie_p, R.drawable.icon_xz_tianxie_n));
        constellationListAdapter.add(new ConstellationBean("射手座", R.drawable.icon_xz_sheshou_p, R.drawable.icon_xz_sheshou_n));
        constellationListAdapter.add(new ConstellationBean("摩羯座", R.drawable.icon_xz_mojie_p, R.drawable.icon_xz_mojie_n));
        constellationListAdapter.add(new ConstellationBean("水瓶座", R.drawable.icon_xz_shuiping_p, R.drawable.icon_xz_shuiping_n));
        constellationListAdapter.add(new ConstellationBean("双鱼座", R.drawable.icon_xz_shuangyu_p, R.drawable.icon_xz_shuangyu_n));

        rvFirst.setAnimation(null);
        rvSecond.setAnimation(null);
        // Pre-selects type options whose id appears in priority; for example "1,3" sets has to 1
        // on the options with ids 1 and 3 and leaves the third unchanged.
        if (!TextUtils.isEmpty(priority)) {
            for (int i = 0; i < typeAdapter.getAllData().size(); i++) {
                if (priority.contains(typeAdapter.getItem(i).id + "")) {
                    typeAdapter.getItem(i).has = 1;
                }
            }
        }
        typeAdapter.notifyDataSetChanged();

        // Does the same by title, so "白羊座,双鱼座" selects those two signs, matching the form the
        // confirm button produces.
        if (!TextUtils.isEmpty(constellation)) {
            for (int i = 0; i < constellationListAdapter.getAllData().size(); i++) {
                if (constellation.contains(constellationListAdapter.getItem(i).title)) {
                    constellationListAdapter.getItem(i).select = true;
                }
            }
        }
        constellationListAdapter.notifyDataSetChanged();
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        typeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap is allowed when the user is a VIP whose level covers the option's
                // requirement, or when the option is already selected, so a selection can always
                // be cleared. Example: vip_status 1 and vip_type 1 with an unselected option
                // requiring 2 leads to showBuyVip(2).
                if ((vip_status == 1 && typeAdapter.getItem(position).vip <= vip_type) || (typeAdapter.getItem(position).has != 0)) {
                    typeAdapter.getItem(position).has = typeAdapter.getItem(position).has == 1 ? 0 : 1;
                    typeAdapter.notifyItemChanged(position);
                } else {
                    if (onVipFilterListener != null) {
                        onVipFilterListener.showBuyVip(typeAdapter.getItem(position).vip);
                    }
                }
            }
        });

        constellationListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Signs have no level requirement. Any VIP may toggle them, a non-VIP may only
                // clear an existing selection, and every other tap requests level 1.
                if (vip_status == 1 || constellationListAdapter.getItem(position).select) {
                    constellationListAdapter.getItem(position).select = !constellationListAdapter.getItem(position).select;
                    constellationListAdapter.notifyItemChanged(position);
                } else {
                    if (onVipFilterListener != null) {
                        onVipFilterListener.showBuyVip(1);
                    }
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals shadow the fields of the same name, which keep the values passed at
                // construction.
                List<Integer> priority = new ArrayList<>();
                for (int i = 0; i < typeAdapter.getAllData().size(); i++) {
                    if (typeAdapter.getItem(i).has == 1) {
                        priority.add(typeAdapter.getItem(i).id);
                    }
                }

                List<String> constellation = new ArrayList<>();

                for (int i = 0; i < constellationListAdapter.getAllData().size(); i++) {
                    if (constellationListAdapter.getItem(i).select) {
                        constellation.add(constellationListAdapter.getItem(i).title);
                    }
                }

                // An empty selection yields an empty string; for example, ids 1 and 3 selected
                // give "1,3".
                String prioritystr = TextUtils.join(",", priority);
                String constellationstr = TextUtils.join(",", constellation);

                if (onVipFilterListener != null) {
                    onVipFilterListener.onVipFilterClick(prioritystr, constellationstr);
                }

                // Dismisses even when no listener is set, in which case the choices are discarded.
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        rvFirst = getmView().findViewById(R.id.rvFirst);
        rvSecond = getmView().findViewById(R.id.rvSecond);
    }

    /**
     * Every use is null-checked, so with no listener, taps on locked options do nothing and
     * confirm just closes the dialog.
     */
    public void setonVipFilterListener(OnVipFilterListener vipFilterListener) {
        this.onVipFilterListener = vipFilterListener;
    }

    public interface OnVipFilterListener {
        void onVipFilterClick(String prioritystr, String constellationstr);

        /**
         * Receives the VIP level the tapped option needs: the option's vip value for type options,
         * or 1 for signs.
         */
        void showBuyVip(int vipType);
    }

    /**
     * Call after the stored VIP values change so that later taps check the new level; it neither
     * redraws the lists nor changes current selections.
     */
    public void update() {
        getVipState();
    }
}
