/*
 * Shows a non-cancelable dialog that steps through a list of unclaimed reward groups one at a
 * time, displaying the title and items of the first group. The close button removes the head of
 * the caller's list and redraws with the next group through setData. Only when the list runs out
 * does it notify OnRewardCloseListener and dismiss. The go button dismisses and opens a reward
 * page in WebViewActivity, built from the first item's receive type and the group's activity id,
 * while setData resizes the background and the list to the item count.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.UnReceiveRewardBean;
import com.calvoria.zbase.bean.UnReceiveRewardListBean;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.dialog.adapter.UnReceiveRewardAdapter;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

/**
 * @describe: 未领取奖励框
 */
public class UnReceiveRewardDialog extends WillBaseDialog {

    private ImageView ivGo, ivClose,ivBg;
    private RecyclerView rvList;
    private TextView tvTitle;
    private Context context;
    /**
     * This is the caller's own list, changed in place: each close removes its first element, so
     * the caller sees it shrink.
     */
    private List<UnReceiveRewardListBean> rewardListBeans;
    private UnReceiveRewardAdapter mUnReceiveRewardAdapter;
    /**
     * The group currently on screen, always taken from index 0 of rewardListBeans.
     */
    private UnReceiveRewardListBean rewardListBean;
    private OnRewardCloseListener mOnRewardCloseListener;

    public UnReceiveRewardDialog(Context context, List<UnReceiveRewardListBean> unReceiveRewardBeans) {
        super(context);

        this.context = context;
        this.rewardListBeans = unReceiveRewardBeans;
        mUnReceiveRewardAdapter = new UnReceiveRewardAdapter(context);
    }
    private void setData(){
        if(rewardListBeans != null && rewardListBeans.size()>0){
            rewardListBean = rewardListBeans.get(0);
        }
        mUnReceiveRewardAdapter.clear();
        tvTitle.setText(rewardListBean.title);
        mUnReceiveRewardAdapter.addAll(rewardListBean.list);
        // Heights depend on the item count capped at 4; a count of 0 matches no branch and leaves
        // the layout heights as they were.
        int newSize = Math.min(rewardListBean.list.size(),4);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_64);
        if(newSize ==1 ){
            ivBg.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.margin_273);
            rvList.getLayoutParams().height = padding;
        }
        if(newSize ==2 ){
            ivBg.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.margin_338);
            rvList.getLayoutParams().height = padding * 2;
        }
        if(newSize ==3 ){
            ivBg.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.margin_403);
            rvList.getLayoutParams().height = padding * 3;
        }
        if(newSize ==4 ){
            ivBg.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.margin_422);
            // Four or more items get three and a third rows of height, so a partial fourth row
            // shows: with margin_64 resolving to 192 px that is 576 + 64 = 640 px.
            rvList.getLayoutParams().height = padding * 3 + padding/3;
        }
        // The background image is chosen by appending the capped count to a fixed address, giving
        // one image per count.
        GlideUtils.loadOriginalImageView(context,ivBg,"https://cdn.example/20231012/%E6%B4%BB%E5%8A%A8%E5%A5%96%E5%8A%B1%E8%83%8C%E6%99%AF"+newSize+".png");
    }
    public void closed(){
        if(mOnRewardCloseListener != null){
            mOnRewardCloseListener.onRewardClosed();
        }
    }

    public void setOnRewardCloseListener(OnRewardCloseListener onRewardCloseListener){
        this.mOnRewardCloseListener = onRewardCloseListener;
    }

    @Override
    public int getLayoutId() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_un_receive_reward;
    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(mUnReceiveRewardAdapter);
        setData();
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the shown group is removed, any remaining groups are drawn in this same
                // dialog instead of opening a new one.
                if(rewardListBeans != null && rewardListBeans.size() > 0){
                    rewardListBeans.remove(0);
                    if(rewardListBeans.size() > 0){
                        setData();
                    }else{
                        closed();
                        dismiss();
                    }
                }else{
                    closed();
                    dismiss();
                }
            }
        });
        ivGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The go path dismisses without calling closed(), so OnRewardCloseListener fires
                // only through the close button or an outside call to closed().
                dismiss();
                if(rewardListBean.list.size() > 0) {
                    WebViewActivity.startFromInside(context,WebViewUrls.URL_NEW_REWARD_LIST +
                            mUnReceiveRewardAdapter.getItem(0).receive_type+"/"+ rewardListBean.activity_id,"#FFFFFF","");
                }
            }
        });
    }

    @Override
    public void initView() {
        ivBg = getmView().findViewById(R.id.ivBg);
        tvTitle = getmView().findViewById(R.id.tvTitle);
        rvList = getmView().findViewById(R.id.rvList);
        ivGo = getmView().findViewById(R.id.ivGo);
        ivClose = getmView().findViewById(R.id.ivClose);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnRewardCloseListener{
        void onRewardClosed();
    }
}
