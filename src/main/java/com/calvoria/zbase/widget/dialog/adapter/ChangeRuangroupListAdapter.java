/*
 * Binds each club (MyJoinDetailBean) in one section of the club-switch list. Each row shows a
 * logo, a selected mark, the name, a manage icon for the user's own clubs, and a member-count
 * label. Below them is an optional nested list with the club's goods or its first activity. The
 * adapter is built with an admin flag and the section's clubType string. Both are fixed for the
 * adapter's life and steer every row the same way.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ClubNewGoodsBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MyJoinDetailBean;
import com.calvoria.zbase.miniclub.HotMiniClubListActiveAdapter;
import com.calvoria.zbase.miniclub.HotMiniClubListGoodsAdapter;
import com.calvoria.zbase.utils.GlideUtils;

import java.util.List;

public class ChangeRuangroupListAdapter extends RecyclerArrayAdapter<MyJoinDetailBean> {
 private int admin;
/**
 * Compared with equals on every bind, so it must not be null. The values tested are "company",
 * "organization" and "regular_use".
 */
private String clubType;//company企业 organization 组织

public ChangeRuangroupListAdapter(Context context,int admin,String clubType) {
        super(context);
    this.admin=admin;
    this.clubType=clubType;
        }

@Override
public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangeRungroupListHolder(parent);
        }

public class ChangeRungroupListHolder extends BaseViewHolder<MyJoinDetailBean> {
     private ImageView ivLogo = $(R.id.ivLogo);
    private ImageView ivSelected = $(R.id.ivSelected);
     private TextView tvName = $(R.id.tvName);
      private ImageView ivManage = $(R.id.ivManage);
    private RecyclerView rvChildList = $(R.id.rvChildList);
      private TextView tvFans = $(R.id.tvFans);

      public ChangeRungroupListHolder(ViewGroup parent) {
        super(parent, R.layout.item_chagne_rungroup_list);
        }

       @Override
       public void setData(MyJoinDetailBean data) {
         super.setData(data);
           // When admin is 1, the selection mark is hidden in every row, and the nested list below
           // is also hidden.
           if(admin==1){
               ivSelected.setVisibility(View.INVISIBLE);
           }
         GlideUtils.loadRoundImageViewWithBorder(getContext(), ivLogo, data.logo, 5, 0.5f, Color.parseColor("#292931"));

          if (data.is_selected == 1) {
             ivSelected.setImageResource(R.drawable.icon_black_selected);
            } else {
             ivSelected.setImageResource(R.drawable.icon_selected_normal);
            }

          tvName.setText(data.name);

          // Only rows with is_my == 1 show the manage icon; any other value hides it.
          if(data.is_my==1){
               ivManage.setVisibility(View.VISIBLE);
          }else {
             ivManage.setVisibility(View.GONE);
          }

           // The section type wins over the row. Company sections always say 成员 and organization
           // sections 职工. Any other section uses the club's own club_type: 1 → 成员, 2/4/5 → 粉丝, 3 →
           // 搭子, anything else → 成员. For example, in a "regular_use" section, club_type 3 with
           // user_count 12 gives "搭子 12".
           String type="粉丝";
           if(clubType.equals("company")){
               type="成员";
           }else if(clubType.equals("organization")){
               type="职工";
           }else {
               switch (data.club_type){
                   case 1:
                       type="成员";
                       break;
                   case 2:
                       type="粉丝";
                       break;
                   case 3:
                       type="搭子";
                       break;
                   case 4:
                   case 5:
                       type="粉丝";
                       break;
                   default:
                       type="成员";
                       break;
               }
           }

           tvFans.setText(type+" "+data.user_count);

            // Admin mode and the "regular_use" section never show the nested list, whatever data
            // the club has.
            if(admin==1||clubType.equals("regular_use")){
                rvChildList.setVisibility(View.GONE);
            }else {
                // Club types 4 and 5 show every goods entry in a horizontal strip. Other types
                // show a vertical list holding only activity_info's first entry. An empty or null
                // list hides the strip in both cases.
                if(data.club_type==4||data.club_type==5){
                    List<ClubNewGoodsBean.ClubNewGoodsListBean> list=data.goods_info;
                    if(list!=null&&list.size()>0){
                        rvChildList.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are created on each bind. A recycled
                        // row therefore never keeps another club's goods or activity.
                        RecyclerArrayAdapter<ClubNewGoodsBean.ClubNewGoodsListBean> adapter=new HotMiniClubListGoodsAdapter(getContext());
                        rvChildList.setAdapter(adapter);
                        LinearLayoutManager manager = new LinearLayoutManager(getContext());
                        manager.setOrientation(RecyclerView.HORIZONTAL);
                        rvChildList.setLayoutManager(manager);
                        adapter.addAll(data.goods_info);
                    }else {
                        rvChildList.setVisibility(View.GONE);
                    }
                }else {
                    List<MiniClubActiveListBean> list=data.activity_info;
                    if(list!=null&&list.size()>0){
                        RecyclerArrayAdapter<MiniClubActiveListBean> adapter=new HotMiniClubListActiveAdapter(getContext(),27);
                        rvChildList.setAdapter(adapter);
                        LinearLayoutManager manager = new LinearLayoutManager(getContext());
                        manager.setOrientation(RecyclerView.VERTICAL);
                        rvChildList.setLayoutManager(manager);
                          adapter.add(data.activity_info.get(0));
                        rvChildList.setVisibility(View.VISIBLE);
                    }else {
                        rvChildList.setVisibility(View.GONE);
                    }

                }

            }





        }
        }

}
