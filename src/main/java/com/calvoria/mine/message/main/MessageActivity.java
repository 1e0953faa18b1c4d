package com.calvoria.mine.message.main;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.mine.ItemRemoveRecyclerView;
import com.calvoria.mine.OnItemClickListener;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.commend.input.InputDialog;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.mine.message.fragment.system.model.SystemMessageBean;
import com.calvoria.mine.message.main.adapter.MessageAdapter;
import com.calvoria.mine.message.main.adapter.MessageViewHolder;
import com.calvoria.mine.message.main.presenter.MessagePresenter;
import com.calvoria.mine.message.main.view.IMessageView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.Commend;
import com.calvoria.zbase.data.StartAitMessageActivity;
import com.calvoria.zbase.data.StartCommendMessageActivity;
import com.calvoria.zbase.data.StartFansMessageActivity;
import com.calvoria.zbase.data.StartLikeMessageActivity;
import com.calvoria.zbase.data.StartMessageActivity;
import com.calvoria.zbase.data.StartSystemMessageActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.ToastForResUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.prompt.PromptView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, IMessageView {
    private CommonTitleView mTitle;
    private ItemRemoveRecyclerView mList;
    private MessageAdapter mAdapter;
    private PromptView mPrompt;
    private View mView;
    private TextView mTvName,mTvFans,mTvLike,mTvAit,mTvCommend;
    private LinearLayout mLlNetFail;
    private List<SystemMessageBean> messageBeanList;
    private List<PrivateMessage> privateMessageList;
    private MessagePresenter mPresenter;
    private InputDialog inputDialog;
    private StartMessageActivity startMessageActivity;
    private int reviewNum;
    private int likenNum;
    private int fansNum;
    private int atNum;
    private int systemNum;
    private Drawable haveCommendIcon,haveFansIcon,haveLikeIcon,haveAitIcon;
    private Drawable aitIcon,commendIcon,likeIcon,fansIcon;
    private final String MESSAGENUM="messagenum";

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }
    @Override
    public void initView() {
         startMessageActivity= getIntent().getParcelableExtra("data");
                     if(startMessageActivity!=null){
                        reviewNum=startMessageActivity.getReview();
                        fansNum=startMessageActivity.getFans();
                        likenNum=startMessageActivity.getLike();
                        systemNum = startMessageActivity.getSystem();
                        atNum=startMessageActivity.getAt();
                     }
        mTitle = findView(R.id.title);
        mTitle.setTitleText(R.string.message_text);
        mList = findView(R.id.list);
        mPrompt = findView(R.id.prompt);
        mLlNetFail = findView(R.id.ll_net_fail);
        mPrompt.showLoading();
        messageBeanList=new ArrayList<>();
        privateMessageList = new ArrayList<>();
        initRecycler();
    }
    @Override
    public void initData() {
    mPresenter=new MessagePresenter(this);
    mPresenter.getSystemMessage();
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(this);
       mList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public  void onItemClick(View v, int postion) {
                MessageViewHolder holder = (MessageViewHolder) mList.findViewHolderForAdapterPosition(postion);
                if(holder!=null){
                    holder.hidePoint();
                }
                // position 0 is the header; the system message, if present, is the first entry
                if (postion == 1
                        && privateMessageList.get(0).getFrom_uid().equals("-1")) {
                    if (startMessageActivity != null) {
                        startMessageActivity.setSystem(0);
                    }
                    WillUriRouter.startAct(MessageActivity.this, "com.calvoria.mine.message.fragment.system.SysytemMessageActivity",new StartSystemMessageActivity());
                } else {
                    showInputDialog(postion-1);
                }

            }

            @Override
            public void onDeleteClick(int postion) {
                if (postion == 1
                        && privateMessageList.get(0).getFrom_uid().equals("-1")) {
                    mPresenter.delAllSystemMessage();
                } else {
                    int id = privateMessageList.get(postion-1).getMessage_id();
                    mPresenter.delPrivateMessage( id,postion);

                }
            }
       });

        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (layoutManager.getChildCount() > 0 &&
                            lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
                        // end of the list reached; no further page is loaded
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mLlNetFail.setOnClickListener(this);
    }

    private void initRecycler(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(layoutManager);
        mList.setVerticalScrollBarEnabled(false);
        mAdapter=new MessageAdapter(this,privateMessageList);
        addheader();
        mList.setAdapter(mAdapter);

    }

    private void addheader(){
        mView=getLayoutInflater().inflate(R.layout.header_message,null);
        mTvName=mView.findViewById(R.id.tv_name);
        mTvFans=mView.findViewById(R.id.tv_fans);
        mTvLike=mView.findViewById(R.id.tv_like);
        mTvAit=mView.findViewById(R.id.tv_ait);
        mTvCommend=mView.findViewById(R.id.tv_commend);
        initIcon();
        mTvAit.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvCommend.setOnClickListener(this);
        mAdapter.setHeaderView(mView);


    }

    private void initIcon() {
        haveCommendIcon=getResources().getDrawable(R.drawable.have_message_commend_icon);
        haveFansIcon=getResources().getDrawable(R.drawable.have_message_fans_icon);
        haveLikeIcon=getResources().getDrawable(R.drawable.have_message_like_icon);
        haveAitIcon=getResources().getDrawable(R.drawable.have_message_ait_icon);

        aitIcon=getResources().getDrawable(R.drawable.message_ait_icon);
        commendIcon=getResources().getDrawable(R.drawable.message_commend_icon);
        likeIcon=getResources().getDrawable(R.drawable.message_like_icon);
        fansIcon=getResources().getDrawable(R.drawable.message_fans_icon);
        aitIcon.setBounds(0, 0, aitIcon.getMinimumWidth(), aitIcon.getIntrinsicHeight());
        commendIcon.setBounds(0, 0, commendIcon.getMinimumWidth(), commendIcon.getIntrinsicHeight());
        likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getIntrinsicHeight());
        fansIcon.setBounds(0, 0, fansIcon.getMinimumWidth(), fansIcon.getIntrinsicHeight());
        haveFansIcon.setBounds(0, 0, haveFansIcon.getMinimumWidth(), haveFansIcon.getIntrinsicHeight());
        haveCommendIcon.setBounds(0, 0, haveCommendIcon.getMinimumWidth(), haveCommendIcon.getIntrinsicHeight());
        haveAitIcon.setBounds(0, 0, haveAitIcon.getMinimumWidth(), haveAitIcon.getIntrinsicHeight());
        haveLikeIcon.setBounds(0, 0, haveLikeIcon.getMinimumWidth(), haveLikeIcon.getIntrinsicHeight());
        if(reviewNum>0){

            mTvCommend.setCompoundDrawables(null,haveCommendIcon,null,null);
        }else{

            mTvCommend.setCompoundDrawables(null,commendIcon,null,null);
        }
        if(likenNum>0){
            mTvLike.setCompoundDrawables(null,haveLikeIcon,null,null);
        }
        else{
            mTvLike.setCompoundDrawables(null,likeIcon,null,null);
        }
        if(fansNum>0){
            mTvFans.setCompoundDrawables(null,haveFansIcon,null,null);
        }else{
            mTvFans.setCompoundDrawables(null,fansIcon,null,null);
        }

        if(atNum>0){
            mTvAit.setCompoundDrawables(null,haveAitIcon,null,null);
        }else{
            mTvAit.setCompoundDrawables(null,aitIcon,null,null);
        }



    }
    @Override
    public void onClick(View v) {
        if(startMessageActivity==null){
            startMessageActivity=new StartMessageActivity();
        }
        if(v==mTvAit){
            mTvAit.setCompoundDrawables(null,aitIcon,null,null);
            WillUriRouter.startAct(this, "com.calvoria.mine.message.main.ait.AitMessageActivity",new StartAitMessageActivity());
            startMessageActivity.setAt(0);
        }else if(v==mTvFans){
            mTvFans.setCompoundDrawables(null,fansIcon,null,null);
            WillUriRouter.startAct(this, "com.calvoria.mine.message.main.fans.FansMessageActivity",new StartFansMessageActivity());
            startMessageActivity.setFans(0);
        }else if(v==mTvCommend){
            mTvCommend.setCompoundDrawables(null,commendIcon,null,null);
            WillUriRouter.startAct(this, "com.calvoria.mine.message.main.commend.CommendMessageActivity",new StartCommendMessageActivity());
            startMessageActivity.setReview(0);
        }else if(v==mTvLike){
            mTvLike.setCompoundDrawables(null,likeIcon,null,null);
            WillUriRouter.startAct(this, "com.calvoria.mine.message.main.like.LikeMessageActivity",new StartLikeMessageActivity());
            startMessageActivity.setLike(0);
        } else if (v.getId() == R.id.iv_back) {
              finish();
        } else if(v==mLlNetFail){
              mPresenter.getSystemMessage();
        }
    }

    @Override
    public void getSysetmSucess(List<SystemMessageBean> bean) {
          if(mLlNetFail.getVisibility()==View.VISIBLE){
              mLlNetFail.setVisibility(View.GONE);
          }
        if(bean.size()!=0) {
            messageBeanList.clear();
            messageBeanList.addAll(bean);
            SystemMessageBean model = bean.get(0);
            PrivateMessage privateMessage = new PrivateMessage();
            privateMessage.setContext(model.getDescription());
            privateMessage.setFrom_time(model.getFrom_time());
            privateMessage.setFrom_uid("-1");
            privateMessage.setFrom_uid_uname(getString(R.string.will_helper));
       if(systemNum > 0){
           privateMessage.setIs_read(0);
       }else{
           privateMessage.setIs_read(1);
       }
            if (!privateMessageList.isEmpty() && "-1".equals(privateMessageList.get(0).getFrom_uid())) {
                privateMessageList.remove(0);
            }
            privateMessageList.add(0, privateMessage);
            mAdapter.setdata(privateMessageList);
        }
        mPrompt.hidden();
    }

    @Override
    public void getSystemFail() {
        mPrompt.hidden();
        if(!NetworkUtils.isConnected()){
            mLlNetFail.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setPrivateMessage(List<PrivateMessage> data) {
     privateMessageList.addAll(data);
        mAdapter.setdata(privateMessageList);


    }

    @Override
    public void getPrivateMessageFail() {
        if(!NetworkUtils.isConnected()){
         new ToastForResUtil(getActivity(), R.layout.common_taost_layout,getString(R.string.net_fail_taost_text)).show(500);
         mLlNetFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteSucess(int postion) {

            privateMessageList.remove(postion-1);
        mAdapter.notifyItemRemoved(postion);
    }

    @Override
    public void reportSucess() {
        ToastUtil.showLong(AppUtils.getApp(),getString(R.string.report_sucess));

    }

    @Override
    public void reportFail() {
        ToastUtil.showLong(AppUtils.getApp(),getString(R.string.report_fail));

    }



    @Override
    public void deleteFail() {

    }

    @Override
    public void delSystemSuccess() {
        privateMessageList.remove(0);
        mAdapter.notifyItemRemoved(1);
    }

    @Override
    public void delSystemFail() {

    }
    private void showInputDialog(final int postion) {
        if (inputDialog == null) {
            inputDialog = new InputDialog();
        }
        inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
            @Override
            public void onSendClick(Commend model) {
            }
            @Override
            public void onSendPrivateClick(PrivateMessage model) {
                mPresenter.reportUser(model);
            }
        });
        PrivateMessage model = privateMessageList.get(postion);
        inputDialog.setPrivateMessage(model);
        inputDialog.showDilaog(getSupportFragmentManager(), "");
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.onDestroy();
        }
    }
}
