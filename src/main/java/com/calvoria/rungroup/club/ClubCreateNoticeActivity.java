/*
 * Creates a new club notice or edits an existing one: a notice_id of 0 from the intent means
 * create, and any other value means edit, with the current text passed as the content extra. The
 * submit button first checks the club's VIP status and that the text is not empty. It then shows a
 * loading dialog and hands the ids and text to ClubCreateNoticePresenter. The presenter reports
 * back through createSuccess, which posts RefreshClubNoticeEventBus, closes the dialog and
 * finishes the screen. A text watcher keeps a length counter against 200 up to date.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.presenter.ClubCreateNoticePresenter;
import com.calvoria.rungroup.club.view.IClubCreateNoticeView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RefreshClubNoticeEventBus;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

public class ClubCreateNoticeActivity extends BaseActivity implements IClubCreateNoticeView {
    private CommonTitleView titleView;
    private EditText etContent;
    private TextView tvCreate;
    private TextView tvTip;
    private int club_id;
    private int company_id;
    /**
     * 0 means a new notice; it picks the button text, title and success toast.
     */
    private int notice_id;

    private ClubCreateNoticePresenter mClubCreateNoticePresenter;
    private String club_type_name;
    /**
     * Only the value 1 lets the submit button proceed. It defaults to 0 when there is no current
     * run group, which blocks submitting.
     */
    private int club_vip_status;
    private String content;

    /**
     * Pass notice_id 0 for a new notice. content may be null, which initData treats as an empty
     * counter.
     */
    public static void startAct(Context mContext, int companyid, int club_id,int notice_id,String content) {
        Intent intent = new Intent(mContext, ClubCreateNoticeActivity.class);
        intent.putExtra("company_id", companyid);
        intent.putExtra("club_id", club_id);
        intent.putExtra("notice_id", notice_id);
        intent.putExtra("content", content);
        mContext.startActivity(intent);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_club_create_notice;
    }

    @Override
    public void initData() {
        content=getIntent().getStringExtra("content");
        club_id = getIntent().getIntExtra("club_id", 0);
        company_id = getIntent().getIntExtra("company_id", 0);
        notice_id=getIntent().getIntExtra("notice_id", 0);
        RunGroupDetailBean mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        club_type_name = "俱乐部";
        club_vip_status=0;
        if (mRunGroupDetailBean != null) {
            club_type_name = mRunGroupDetailBean.club_type_name;
            club_vip_status=mRunGroupDetailBean.club_vip_status;

        }
        if(notice_id==0){
            tvCreate.setText("提交");
            titleView.setTitleText("新建公告");
        }else{
            tvCreate.setText("保存");
            titleView.setTitleText("编辑公告");
        }
        etContent.setText(content);
        // Shows the current length against 200. For example, content "abc" shows "3～200", and null
        // shows "0～200".
        tvTip.setText((content==null?0:content.length())+"～"+200);
        mClubCreateNoticePresenter=new ClubCreateNoticePresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before the text, so a disabled club gets the "cannot operate" toast even
                // when the content is empty.
                if (club_vip_status != 1) {
                    ToastUtil.showShort(club_type_name + "已停用，不可操作");
                    return;
                }

                // Overwrites the field loaded from the intent with what is now in the editor, so
                // the edited text is what gets sent.
                content=etContent.getText().toString();
                if(TextUtils.isEmpty(content)){
                    ToastUtil.showShort(AppUtils.getApp(),"请输入公告内容");
                    return;
                }
                // The dialog opened here is dismissed in createSuccess.
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                // notice_id is passed unchanged, 0 for a new notice, along with the company and
                // club ids from the intent.
                mClubCreateNoticePresenter.createNotice(company_id,club_id,notice_id,content);
            }
        });


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates on every edit using the text's character count, so typing and deleting
                // both refresh the counter.
                tvTip.setText(charSequence.toString().length()+"～"+200);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        etContent=(EditText)findViewById(R.id.etContent);
        tvCreate=(TextView)findViewById(R.id.tvCreate);
        tvTip=(TextView)findViewById(R.id.tvContentLengthTip);
    }

    @Override
    public void createSuccess() {
        // Posted before finish so open notice lists can reload and show the new or edited notice.
        EventBus.getDefault().post(new RefreshClubNoticeEventBus());

        LoadingDialogUtil.getInstance().dismiss();
        if(notice_id==0){
            ToastUtil.showShort(AppUtils.getApp(),"提交成功");
        }else{
            ToastUtil.showShort(AppUtils.getApp(),"保存成功");
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created at the end of initData, so it can be null here if the screen
        // closed before that.
        if(mClubCreateNoticePresenter!=null){
            mClubCreateNoticePresenter.onDestroy();
        }
    }
}
