/*
 * Renders one ranking row: a rank medal or number, the score with a unit chosen by sporttype and
 * usertype, an avatar, the like control and two name lines. The constructor inflates
 * item_personal_rank and looks up each view once, and setData then rewrites those views for every
 * bound entry. Visibility is set in both branches of each choice because a recycled holder keeps
 * the state of its previous entry. A usertype of 1 shows a person with an avatar, and any other
 * value shows a department with the avatar hidden. Like taps go to the listener with the data
 * position.
 */
package com.calvoria.rungroup.rank.personalrank.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.bean.RankListDataBean;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TextUtil;
import com.calvoria.zbase.utils.WillUriRouter;

public class PersonalRankViewHolder extends BaseViewHolder<RankListDataBean.ListBean> {
    private TextView tvRank;
    private ImageView ivRank;
    private ImageView pic;
    private ImageView ivStars;
    private TextView tvName;
    private TextView tvLikeNum;
    private TextView tvDistance;
    private ImageView ivLike;
    private TextView tvLikeStr;
    private TextView tvUnit;
    private TextView department;
    private int usertype;
    private int sporttype;

    private OnLikeClickListener onLikeClickListener;

    /**
     * usertype and sporttype are fixed for the life of the holder, so one holder never switches
     * between the person and department layouts.
     */
    public PersonalRankViewHolder(ViewGroup parent, int usertype, int sporttype, OnLikeClickListener onLikeClickListener) {
        super(parent, R.layout.item_personal_rank);
        this.usertype = usertype;
        this.sporttype = sporttype;
        tvRank = $(R.id.tv_rank);
        ivRank = $(R.id.iv_rank);
        pic = $(R.id.iv_pic);
        ivStars = $(R.id.iv_stars);
        tvName = $(R.id.tv_name);
        tvLikeNum = $(R.id.tv_like_num);
        tvDistance = $(R.id.tv_distance);
        ivLike = $(R.id.iv_like);
        tvLikeStr = $(R.id.tv_like_str);
        tvUnit = $(R.id.tv_unit);
        department = $(R.id.department);

        this.onLikeClickListener = onLikeClickListener;
    }

    /**
     * Shows the text rank and hides the medal only for data positions 0 to 2, then sets the text
     * to "--" for every position.
     */
    private void resetRank(){
        if(getDataPosition()<=2){
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
        }
        tvRank.setText("--");
    }

    @Override
    public void setData(RankListDataBean.ListBean data) {
        super.setData(data);
        ivStars.setVisibility(View.GONE);
        // Sort values 1 to 3 get a medal image instead of text, and the tvRank text is left
        // untouched because that view is hidden.
        if(data.sort>0&&data.sort<=3){
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            if(data.sort==1){
                ivRank.setImageResource(R.drawable.run_solid_medal);
            }else if(data.sort==2){
                ivRank.setImageResource(R.drawable.run_silver_medal);
            }else if(data.sort==3){
                ivRank.setImageResource(R.drawable.run_bronze_medal);
            }
        }else {
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            // A sort of 0 is shown as "--". Any other value outside 1 to 3, negatives included, is
            // printed as the number itself.
            if(data.sort==0){
                tvRank.setText("--");
            }else {
                tvRank.setText(data.sort+"");
            }
        }
        // Steps are shown unchanged. Distance is divided by 1000 before formatting, so 2500 gives
        // 2.5f with the kilometre unit. Duration is divided by 60, so 90 gives 1.5f in minutes.
        // Department rows use the per-person form of each unit. A sporttype other than 1, 2 or 3
        // leaves the previous row's text in place.
        switch (sporttype) {
            case 1:
                tvDistance.setText(data.value+"");
                if(usertype==1){
                    tvUnit.setText("步");
                }else {
                    tvUnit.setText("步/人");
                }

                break;
            case 2:
                tvDistance.setText(TextUtil.formatDistance((float) data.value/1000)+"");
                if(usertype==1){
                    tvUnit.setText("公里");
                }else {
                    tvUnit.setText("公里/人");
                }
                break;
            case 3:
                tvDistance.setText(TextUtil.formatDuration((float) data.value/60)+"");
                if(usertype==1) {
                    tvUnit.setText("分钟");
                }else {
                    tvUnit.setText("分钟/人");
                }
                break;
        }

        if(usertype==1){
            // Without a face URL, the bundled default head is drawn with a 2dp white border. With
            // one, ranks 1 to 3 get a 2dp border in a colour per rank, and every other rank gets a
            // plain circle crop.
            if(TextUtils.isEmpty(data.face)){
                GlideUtils.loadCircleResWithBorder(getContext(),pic,R.drawable.default_head, SizeUtils.dp2px(2),Color.parseColor("#ffffff"));
            }else {
                switch (data.sort){
                    case 1:
                        GlideUtils.loadCircleWithBorder(getContext(),pic,data.face, SizeUtils.dp2px(2),Color.parseColor("#FEDF5F"));
                        break;
                    case 2:
                        GlideUtils.loadCircleWithBorder(getContext(),pic,data.face, SizeUtils.dp2px(2),Color.parseColor("#B4CAD3"));
                        break;
                    case 3:
                        GlideUtils.loadCircleWithBorder(getContext(),pic,data.face, SizeUtils.dp2px(2),Color.parseColor("#F1C989"));
                        break;
                    default:
                        GlideUtils.loadCircleImage(getContext(),pic,data.face);
                        break;
                }
            }

        }else {
            // Department rows never show the avatar. Because usertype is fixed per holder, the
            // personal branch has no need to make it visible again.
            pic.setVisibility(View.GONE);
        }

        //只有今天才有点赞的功能
        tvLikeNum.setText(data.likecount+"");
        // A mylikestatus of 1 shows the liked icon, and any other value shows the unliked one.
        if(data.mylikestatus==1){
            ivLike.setImageResource(R.drawable.icon_common_like);
        }else {
            ivLike.setImageResource(R.drawable.icon_common_unlike);
        }
        // The tap is ignored when the entry is already liked or no listener was given. The
        // listener receives getDataPosition() as read at tap time, not at bind time.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onLikeClickListener!=null&&data.mylikestatus==0){
                    onLikeClickListener.onLikeClick(getDataPosition());
                }
            }
        });
        // This handler can only receive taps while is_today keeps ivLike visible. On other days
        // tvLikeStr takes its place.
        if(data.is_today){
            ivLike.setVisibility(View.VISIBLE);
            tvLikeStr.setVisibility(View.GONE);
        }else {
            ivLike.setVisibility(View.GONE);
            tvLikeStr.setVisibility(View.VISIBLE);
        }
        // For a person row, the name falls back to an empty string and the second line falls back
        // to a no-department label. For a department row, the name falls back to an
        // unknown-department label, and the second line shows alldepartmentname, or companyname
        // when that is empty.
        if(usertype==1){
            tvName.setText(data.username!=null?data.username:"");
            department.setText(TextUtils.isEmpty(data.departmentname)?"暂无部门":data.departmentname);
        }else {
            tvName.setText(TextUtils.isEmpty(data.departmentname)?"未知部门":data.departmentname);
            department.setText(TextUtils.isEmpty(data.alldepartmentname)?data.companyname:data.alldepartmentname);
        }

        // Tapping the avatar opens the personal info screen through WillUriRouter by class name,
        // passing the entry's userid.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity",new StartPersonalInfoActivity(data.userid));
            }
        });
    }
}
