/*
 * Lets the user enter and save payout account details, either personal (type 1) or company (type
 * 2). initData reads the MiniClubMyBankBean extra, starts the bank-list and area-list requests,
 * and pre-fills the form through setBankData. The presenters report back through the view
 * callbacks in this class. A picture goes from the photo dialog through a permission request and
 * picture selection to upload. Depending on photoType, the uploaded picture then goes to
 * recognition by AsyncCardPresenter, whose results fill fields and record the picture URL. save()
 * copies the widgets into the string fields, checks them in order and sends one of two requests;
 * validityType and areaType record which field the shared date picker or area picker is serving.
 */
package com.calvoria.will.mine.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;

import com.luck.picture.lib.entity.LocalMedia;
import com.calvoria.setting.personaldata.widget.MiniClubAreaPicker;
import com.calvoria.setting.personaldata.widget.ValidityDatePicker;
import com.calvoria.setting.personaldata.widget.adapter.MinClubAreaPickerProvider;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.presenter.MiniClubAddBankPresenter;
import com.calvoria.will.mine.wallet.presenter.MiniClubGetAreaListPresenter;
import com.calvoria.will.mine.wallet.presenter.MiniClubGetBankListPresenter;
import com.calvoria.will.mine.wallet.view.IMiniCLubAddBankView;
import com.calvoria.will.mine.wallet.view.IMiniCLubGetAreaListView;
import com.calvoria.will.mine.wallet.view.IMiniCLubGetBankListView;
import com.calvoria.zbase.asynccard.AsyncCardPresenter;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.BankListBean;
import com.calvoria.zbase.bean.MiniClubAreaListBean;
import com.calvoria.zbase.bean.MiniClubAsyncBankCardBean;
import com.calvoria.zbase.bean.MiniClubAsyncCompanyBean;
import com.calvoria.zbase.bean.MiniClubAsyncIdCardResultBean;
import com.calvoria.zbase.bean.MiniClubMyBankBean;
import com.calvoria.zbase.bean.MiniClubSetBankSuccessBean;
import com.calvoria.zbase.bean.MiniClubWalletStateBean;
import com.calvoria.zbase.bean.eventbus.SetPwdEvent;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.permission.WillPermissionUtils;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.MiniClubBankListDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity implements every listener and view interface itself, so each presenter, dialog and
 * picker built with this calls back into the methods below.
 */
public class MiniClubMoneyAccountActivity extends BaseActivity implements View.OnClickListener,
                                                                           IUploadFileView,
                                                                           PictureSelectHelper.ISetSelectPicturesListener,
                                                                           PhotoDialog.OnPhotoClickListener,
                                                                           IMiniCLubAddBankView,
                                                                           ValidityDatePicker.OnLongDateClickListener,
                                                                           DatePicker.OnYearMonthDayPickListener,
                                                                           IMiniCLubGetBankListView,
                                                                           MiniClubBankListDialog.OnBankClickListener,
                                                                           IMiniCLubGetAreaListView,
                                                                           IAsyncCardView {

    private PictureSelectHelper                   mPictureSelectHelper;
    private UploadFilePresenter                   mUploadFilePresenter;
    private PhotoDialog                           mPhotoDialog;
    private MiniClubAddBankPresenter              mMiniClubAddBankPresenter;
    private AsyncCardPresenter                    mAsyncCardPresenter;
    private ValidityDatePicker                    mValidityDatePicker;
    private MiniClubGetBankListPresenter          mMiniClubGetBankListPresenter;
    private MiniClubBankListDialog                mMiniClubBankListDialog;//开户银行弹窗
    private MiniClubGetAreaListPresenter          mMiniClubGetAreaListPresenter;
    private MiniClubAreaPicker                    mMiniClubAreaPicker;
    private List<MiniClubAreaListBean>            mBankAreaList; //地址列表
    /**
     * Overwritten in initData from the passed bean; it stays 1 only when the bean's type is not
     * positive.
     */
    private int                                   type             = 1; //1为个人，2为企业
    /**
     * Set just before the photo dialog opens and read again in uploadFileSuccess, so only one
     * upload should be in flight at a time, or a later tap would reroute an earlier result.
     */
    private int                                   photoType; //1为银行卡，2为企业营业执照 3为企业法人身份证正面 ，4为企业法人身份证反面，5为企业开户许可证
    private CommonTitleView                       titleView;
    private TextView                              tvToSet;
    /**
     * img1 and img2 are the selection markers for the personal and company options that onClick
     * toggles.
     */
    private ImageView                             img1, img2, ivYingyezhizhao, ivShenfenzheng1/*身份证正面*/,
            ivShenfenzheng2/*身份证反面*/, ivKaihuxuke/*开户许可证*/, ivScan/*扫描*/, ivDelete1, ivDelete2, ivDelete3, ivDelete4;
    private ImageView                             ivAdd1, ivAdd2, ivAdd3, ivAdd4;

    private TextView    tvSelect1, tvSelect4, tvSelect5, tvSelect6, tvAdd1, tvAdd2, tvAdd3, tvAdd4;
    private TextView    tvPayAgreement, tvSave;
    private EditText    etCompany, etCreditCode, etCompanyPersonName, etCompanyAddress, etShenfenzheng2, etPhone2, etCompanyAccountName, etCompanyAccount, etBusinessScope, etBankCard, etIdCard, etPersonName, etPhone;
    private LinearLayout                          llPerson, llCompany, llCompanyAccount, llPersonAccount;
    private ImageView                             ivRead;
    private boolean                               hasRead = false;
    private TextView                              tvOpenBankName;//开户银行
    private TextView                              tvBankAddress;//开户地址
    /**
     * Set when a validity label is tapped and read by onDatePicked and onLongValueDateClick; any
     * value other than 1 is treated as the legal-person ID validity.
     */
    private int                                   validityType;//1为营业执照有效期，2为法人身份证有效期
/**
 * Text fields here are copied from widgets in save, while qi_pics and qi_kaihu_pic are uploaded
 * image URLs; qi_endtime holds digits only, with 20991231 standing for the long-term choice.
 */
private String qi_pics, qi_name, qi_code, qi_endtime, qi_operate, qi_address, qi_kaihu_pic;//企业信息
    private String fa_name, fa_pics, fa_pics_back, fa_idcard, fa_idcard_end, fa_phone;     //企业法人账户信息
    /**
     * gong_bank_code is set only by setBankData, onBankClick or onActivityResult and is sent as
     * is, because save does not check it.
     */
    private String gong_name, gong_bank_card, gong_bank_code, gong_bank;                   //企业对公账户信息
    /**
     * These hold area cid values found by getProvinceAndCityCode, not the display names shown in
     * tvSelect6.
     */
    private String gong_city, gong_area;//对公账户开户地址
    /**
     * bankcity and bankarea likewise hold cid codes, while the text of tvBankAddress is the
     * "province/city" label.
     */
    private String username, phone, idcard, bankcard, bank, bankcity, bankarea;//个人账户信息
    /**
     * Raised to 1 by onEvent after a SetPwdEvent, so save stops asking for a password without
     * reloading the screen.
     */
    private int has_pwd;//0为没设置密码，1为已经设置密码
    private int operate;//操作类型
    private int money;//账户余额
    private int has_withdraw;//审核中的提现申请
    /**
     * Set before the shared area picker is used; 1 routes the pick to the personal bank address, 2
     * to the company account address.
     */
    private int                areaType;//1 为开户地址，2为对公账户地址
    /**
     * Comes from the intent and is passed unchanged to the wallet state page in addBankSuccess.
     */
    private       MiniClubMyBankBean myBankBean;

    /**
     * The extra key here must match the one read in initData, which dereferences the bean without
     * a null check, so this is the expected way to open the screen.
     */
    public static void startAction(Context context, MiniClubMyBankBean miniClubMyBankBean) {
        Intent intent = new Intent(context, MiniClubMoneyAccountActivity.class);
        intent.putExtra("MiniClubMyBankBean", miniClubMyBankBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_money_account;
    }

    @Override
    public void initData() {
        titleView.setTitleText("设置收款信息");
        // Every myBankBean field read below needs this extra to be present.
        myBankBean = getIntent().getParcelableExtra("MiniClubMyBankBean");
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mPhotoDialog = new PhotoDialog();
        mPhotoDialog.setOnPhotoClickListener(this);
        mMiniClubAddBankPresenter = new MiniClubAddBankPresenter(this);
        mAsyncCardPresenter = new AsyncCardPresenter(this);
        mValidityDatePicker = new ValidityDatePicker(this, this);

        //获取银行列表
        mMiniClubGetBankListPresenter = new MiniClubGetBankListPresenter(this);
        // The list arrives later in setBankList; until then tapping a bank selector returns early
        // because the dialog is still null.
        mMiniClubGetBankListPresenter.bank_list("");

        //获取地区列表
        mMiniClubGetAreaListPresenter = new MiniClubGetAreaListPresenter(this);
        // The result arrives in setBankAreaList; until then setAddress returns without doing
        // anything.
        mMiniClubGetAreaListPresenter.get_area();

        //设置之前有账户信息
        type = myBankBean.type;
        money = myBankBean.money;
        has_withdraw = myBankBean.has_withdraw;
        has_pwd = myBankBean.has_pwd;
        operate = myBankBean.operate;
        // A positive type means an account already exists, so the form is pre-filled and the
        // matching section is shown; otherwise the personal form is the default.
        if (type > 0) {
            setBankData();
        } else {//type 等于1默认为个人账户
            type = 1;
        }

        // Registration lets onEvent receive SetPwdEvent; onDestroy unregisters it.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        // The back button is routed to onClick, which recognises it by the id R.id.iv_back.
        titleView.setBackListener(this);
        llPerson.setOnClickListener(this);
        llCompany.setOnClickListener(this);
        ivScan.setOnClickListener(this);

        tvOpenBankName.setOnClickListener(this);
        tvBankAddress.setOnClickListener(this);

        ivDelete1.setOnClickListener(this);
        ivDelete2.setOnClickListener(this);
        ivDelete3.setOnClickListener(this);
        ivDelete4.setOnClickListener(this);

        ivYingyezhizhao.setOnClickListener(this);
        ivShenfenzheng1.setOnClickListener(this);
        ivShenfenzheng2.setOnClickListener(this);
        ivKaihuxuke.setOnClickListener(this);

        tvSelect1.setOnClickListener(this);
        tvSelect4.setOnClickListener(this);
        tvSelect5.setOnClickListener(this);
        tvSelect6.setOnClickListener(this);

        tvToSet.setOnClickListener(this);
        ivRead.setOnClickListener(this);
        tvPayAgreement.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // onDatePicked receives the chosen date from this picker; the picker was also built with
        // this as its listener.
        mValidityDatePicker.setOnDatePickListener(this);
    }

    @Override
    public void initView() {
        // initData and setBankData write to these widgets, so they must be bound before those run.
        tvToSet = (TextView) findViewById(R.id.tvToSet);
        etCompany = (EditText) findViewById(R.id.etCompany);
        etCreditCode = (EditText) findViewById(R.id.etCreditCode);
        etCompanyPersonName = (EditText) findViewById(R.id.etCompanyPersonName);
        etCompanyAddress = (EditText) findViewById(R.id.etCompanyAddress);
        etShenfenzheng2 = (EditText) findViewById(R.id.etShenfenzheng2);
        etPhone2 = (EditText) findViewById(R.id.etPhone2);
        etCompanyAccountName = (EditText) findViewById(R.id.etCompanyAccountName);
        etCompanyAccount = (EditText) findViewById(R.id.etCompanyAccount);
        etBusinessScope = (EditText) findViewById(R.id.etBusinessScope);
        etBankCard = (EditText) findViewById(R.id.etBankCard);
        etIdCard = (EditText) findViewById(R.id.etIdCard);
        etPersonName = (EditText) findViewById(R.id.etPersonName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        llPerson = (LinearLayout) findViewById(R.id.llPerson);
        llCompany = (LinearLayout) findViewById(R.id.llCompany);
        llCompanyAccount = (LinearLayout) findViewById(R.id.llCompanyAccount);
        llPersonAccount = (LinearLayout) findViewById(R.id.llPersonAccount);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvPayAgreement = (TextView) findViewById(R.id.tvPayAgreement);
        tvSelect1 = (TextView) findViewById(R.id.tvSelect1);
        tvSelect4 = (TextView) findViewById(R.id.tvSelect4);
        tvSelect5 = (TextView) findViewById(R.id.tvSelect5);
        tvSelect6 = (TextView) findViewById(R.id.tvSelect6);
        tvAdd1 = (TextView) findViewById(R.id.tvAdd1);
        tvAdd2 = (TextView) findViewById(R.id.tvAdd2);
        tvAdd3 = (TextView) findViewById(R.id.tvAdd3);
        tvAdd4 = (TextView) findViewById(R.id.tvAdd4);
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        ivScan = (ImageView) findViewById(R.id.ivScan);
        ivDelete1 = (ImageView) findViewById(R.id.ivDelete1);
        ivDelete2 = (ImageView) findViewById(R.id.ivDelete2);
        ivDelete3 = (ImageView) findViewById(R.id.ivDelete3);
        ivDelete4 = (ImageView) findViewById(R.id.ivDelete4);
        ivAdd1 = (ImageView) findViewById(R.id.ivAdd1);
        ivAdd2 = (ImageView) findViewById(R.id.ivAdd2);
        ivAdd3 = (ImageView) findViewById(R.id.ivAdd3);
        ivAdd4 = (ImageView) findViewById(R.id.ivAdd4);
        ivYingyezhizhao = (ImageView) findViewById(R.id.ivYingyezhizhao);
        ivShenfenzheng1 = (ImageView) findViewById(R.id.ivShenfenzheng1);
        ivShenfenzheng2 = (ImageView) findViewById(R.id.ivShenfenzheng2);
        ivKaihuxuke = (ImageView) findViewById(R.id.ivKaihuxuke);
        ivRead = (ImageView) findViewById(R.id.ivRead);
        tvOpenBankName = (TextView) findViewById(R.id.tvOpenBankName);
        tvBankAddress = (TextView) findViewById(R.id.tvBankAddress);
    }

    //获取到选择的图片，上传
    @Override
    public void setSelectPicture(ArrayList<LocalMedia> list) {
        // The picture selection is opened for one image, so only the first item of the list is
        // uploaded.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "上传中");
        if (null != list && list.size() > 0) {
            // The file path and a fixed target name are handed to the upload presenter, which
            // reports to uploadFileSuccess or uploadFileFailed.
            mUploadFilePresenter.getJDKey(list.get(0).getAvailablePath(), "qd-willpro-img");
        }
    }

    //上传图片成功
    @Override
    public void uploadFileSuccess(String url) {
        // For photoType 1 to 4 the loading dialog stays open until the recognition callback
        // dismisses it; only the permit (5) skips recognition and is stored directly.
        if (photoType == 1) {//银行卡识别
            mAsyncCardPresenter.show_bank_card(url);
        }
        if (photoType == 2) {//营业执照识别
            mAsyncCardPresenter.show_trade_card(url);
        }
        if (photoType == 3 || photoType == 4) {//身份证识别
            // The photoType is passed through and comes back as type1 in the ID-card callbacks,
            // where 3 selects the front and anything else the back.
            mAsyncCardPresenter.show_idcard(photoType, url);
        }
        if (photoType == 5) {
            //开户许可证
            qi_kaihu_pic = url;
            LoadingDialogUtil.getInstance().dismiss();
            addPicAndHideViews(url, ivKaihuxuke, ivAdd4, tvAdd4, ivDelete4);
        }
    }

    //上传失败
    @Override
    public void uploadFileFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort("上传失败");
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, not else-ifs, so each tap runs every branch whose view
        // matches; tvSelect5 and tvOpenBankName share one branch.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        // Switching type only changes visibility and the markers; values already entered in the
        // hidden section stay in their widgets, and save checks and sends only the section for the
        // current type.
        if (v == llPerson) {
            type = 1;
            llPersonAccount.setVisibility(View.VISIBLE);
            llCompanyAccount.setVisibility(View.GONE);
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.INVISIBLE);
        }
        if (v == llCompany) {
            type = 2;
            llPersonAccount.setVisibility(View.GONE);
            llCompanyAccount.setVisibility(View.VISIBLE);
            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.VISIBLE);
        }
        if (v == ivScan) {
            photoType = 1;
            showSelectPhotoDlg();
        }
        // areaType decides which label the picker writes and which pair of code fields
        // getProvinceAndCityCode fills.
        if (v == tvBankAddress) {
            areaType = 1;
            setAddress(tvBankAddress.getText().toString());
        }
        // Each delete branch restores the placeholder, clears the stored URL so save reports the
        // image as missing, and shows the add hints again, undoing addPicAndHideViews.
        if (v == ivDelete1) {
            ivYingyezhizhao.setImageResource(R.drawable.img_yingyezhizhao);
            qi_pics = null;
            ivAdd1.setVisibility(View.VISIBLE);
            tvAdd1.setVisibility(View.VISIBLE);
            ivDelete1.setVisibility(View.GONE);
        }
        if (v == ivDelete2) {
            ivShenfenzheng1.setImageResource(R.drawable.img_shenfenz_zheng);
            fa_pics = null;
            ivAdd2.setVisibility(View.VISIBLE);
            tvAdd2.setVisibility(View.VISIBLE);
            ivDelete2.setVisibility(View.GONE);
        }
        if (v == ivDelete3) {
            ivShenfenzheng2.setImageResource(R.drawable.img_shenfenz_fan);
            fa_pics_back = null;
            ivAdd3.setVisibility(View.VISIBLE);
            tvAdd3.setVisibility(View.VISIBLE);
            ivDelete3.setVisibility(View.GONE);
        }
        if (v == ivDelete4) {
            ivKaihuxuke.setImageResource(R.drawable.img_yingyezhizhao);
            qi_kaihu_pic = null;
            ivAdd4.setVisibility(View.VISIBLE);
            tvAdd4.setVisibility(View.VISIBLE);
            ivDelete4.setVisibility(View.GONE);
        }


        // Each image tile stores its photoType number before opening the dialog, so the upload
        // result reaches the matching recognition call.
        if (v == ivYingyezhizhao) {
            photoType = 2;
            showSelectPhotoDlg();
        }
        if (v == ivShenfenzheng1) {
            photoType = 3;
            showSelectPhotoDlg();
        }
        if (v == ivShenfenzheng2) {
            photoType = 4;
            showSelectPhotoDlg();
        }
        if (v == ivKaihuxuke) {
            photoType = 5;
            showSelectPhotoDlg();
        }

        // The label text is passed so the picker can start from the date already shown, or from
        // the current year when it is empty or long-term.
        if (v == tvSelect1) {//营业执照有效期
            validityType = 1;
            showDatePicker(tvSelect1.getText().toString());
        }

        if (v == tvSelect4) {//法人身份证号有效期
            validityType = 2;
            showDatePicker(tvSelect4.getText().toString());
        }

        // If the bank list has not loaded yet the return ends onClick; no later branch handles
        // these views, so nothing else is skipped.
        if (v == tvSelect5 || v == tvOpenBankName) { //选择开户银行
            if (mMiniClubBankListDialog == null) {
                return;
            }
            mMiniClubBankListDialog.show();
        }
        if (v == tvToSet) {
            // The request code is 5 when a password already exists and 4 otherwise.
            SetPayPwdActivity.startAction(this, has_pwd == 1 ? 5 : 4);
        }
        if (v == tvSelect6) { //对公账户开户地址
            areaType = 2;
            setAddress(tvSelect6.getText().toString());
        }

        // The icon shows the new state: if hasRead was true it becomes the normal icon before the
        // flag flips to false.
        if (v == ivRead) {
            if (hasRead) {
                ivRead.setImageResource(R.drawable.icon_selected_normal);
            } else {
                ivRead.setImageResource(R.drawable.icon_black_selected);
            }
            hasRead = !hasRead;
        }
        if (v == tvPayAgreement) {
            // The protocol page opens with empty strings for the last two arguments.
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_PAY_PROTOCOL, "", "");
        }
        if (v == tvSave) {
            //保存
            save();
        }
    }

    //保存收款账户信息
    private void save() {
        // Every field of both sections is copied whatever the type, so the string fields always
        // match the widgets before the checks for the active type run.
        username = etPersonName.getText().toString();
        phone = etPhone.getText().toString();
        idcard = etIdCard.getText().toString();
        bankcard = etBankCard.getText().toString();
        // The bank is taken from the label text, which is filled only by a bank pick, the bank
        // search result or the pre-fill.
        bank = tvOpenBankName.getText().toString();

        qi_name = etCompany.getText().toString();
        qi_code = etCreditCode.getText().toString();
        qi_operate = etBusinessScope.getText().toString();

        fa_idcard = etShenfenzheng2.getText().toString();
        fa_phone = etPhone2.getText().toString();

        gong_name = etCompanyAccountName.getText().toString();
        gong_bank = tvSelect5.getText().toString();

        //企业账户
        fa_name = etCompanyPersonName.getText().toString();

        qi_address = etCompanyAddress.getText().toString();

        gong_bank_card = etCompanyAccount.getText().toString();
        // In the personal checks the first empty value shows its toast and stops; bankcity and
        // bankarea are codes from the area picker, so an address whose cid lookup failed also
        // counts as missing.
        if (type == 1) {
            if (TextUtils.isEmpty(username)) {
                ToastUtil.showShort("请填写姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("请填写手机号");
                return;
            }
            if (TextUtils.isEmpty(idcard)) {
                ToastUtil.showShort("请填写身份证号");
                return;
            }
            if (TextUtils.isEmpty(bankcard)) {
                ToastUtil.showShort("请填写银行卡号");
                return;
            }
            if (TextUtils.isEmpty(bank)) {
                ToastUtil.showShort("请选择开户银行");
                return;
            }
            if (TextUtils.isEmpty(bankcity) || TextUtils.isEmpty(bankarea)) {
                ToastUtil.showShort("请选择开户地区");
                return;
            }
        } else {
            // In the company checks, image URLs and validity dates come from uploads and pickers
            // rather than widgets, so an empty value means that step was never completed or its
            // image was deleted.
            if (TextUtils.isEmpty(qi_name)) {
                ToastUtil.showShort("请填写企业名称");
                return;
            }
            if (TextUtils.isEmpty(qi_pics)) {
                ToastUtil.showShort("请上传营业执照");
                return;
            }
            if (TextUtils.isEmpty(qi_code)) {
                ToastUtil.showShort("请填写统一社会信用码");
                return;
            }
            if (TextUtils.isEmpty(qi_endtime)) {
                ToastUtil.showShort("请选择统一社会信用证有效期");
                return;
            }
            if (TextUtils.isEmpty(qi_operate)) {
                ToastUtil.showShort("请填经营范围");
                return;
            }
            if (TextUtils.isEmpty(qi_address)) {
                ToastUtil.showShort("请填企业地址");
                return;
            }
            if (TextUtils.isEmpty(fa_pics)) {
                ToastUtil.showShort("请上传身份证人像面");
                return;
            }
            if (TextUtils.isEmpty(fa_pics_back)) {
                ToastUtil.showShort("请上传身份证国徽面");
                return;
            }
            if (TextUtils.isEmpty(fa_name)) {
                ToastUtil.showShort("请填写法人姓名");
                return;
            }
            if (TextUtils.isEmpty(fa_idcard)) {
                ToastUtil.showShort("请填写法人身份证号");
                return;
            }
            if (TextUtils.isEmpty(fa_idcard_end)) {
                ToastUtil.showShort("请选择法人身份证有效期");
                return;
            }
            if (TextUtils.isEmpty(fa_phone)) {
                ToastUtil.showShort("请填写法人手机号");
                return;
            }

            if (TextUtils.isEmpty(qi_kaihu_pic)) {
                ToastUtil.showShort("请上传开户许可证");
                return;
            }
            if (TextUtils.isEmpty(gong_name)) {
                ToastUtil.showShort("请填写对公账户名称");
                return;
            }
            if (TextUtils.isEmpty(gong_bank_card)) {
                ToastUtil.showShort("请填写对公银行账号");
                return;
            }
            if (TextUtils.isEmpty(gong_bank)) {
                ToastUtil.showShort("请选择开户银行");
                return;
            }
            if (TextUtils.isEmpty(gong_city) || TextUtils.isEmpty(gong_area)) {
                ToastUtil.showShort("请选择开户地区");
                return;
            }
        }
        // After the form checks, four account rules run in order: agreement read, password set, no
        // balance when operate is 2, and no pending withdrawal. For example, operate 2 with money
        // 100 shows the balance prompt and sends nothing.
        if (!hasRead) {
            ToastUtil.showShort("请先阅读并同意《趣动支付服务协议》");
            return;
        }
        if (has_pwd == 0) {
            ToastUtil.showShort("请设置提现密码");
            return;
        }
        if (operate == 2) {
            if (money > 0) {
                //温馨提示
                CommonPromptDialog commonPromptDialog = new CommonPromptDialog();
                commonPromptDialog.initData(new CommonPromptDialog.InitBean("温馨提示", "当前绑定账户仍有余额，请全部提现后再修改账户信息~", "我知道了"));
                commonPromptDialog.show();
                return;
            }
        }
        // This check applies to every operate value, unlike the balance check above.
        if (has_withdraw > 0) {
            //温馨提示
            CommonPromptDialog commonPromptDialog = new CommonPromptDialog();
            commonPromptDialog.initData(new CommonPromptDialog.InitBean("温馨提示", "当前有审核中的提现申请，不可修改收款信息", "我知道了"));
            commonPromptDialog.show();
            return;
        }

        // The loading dialog is dismissed by addBankError, addBankFailed, or the status 2 branch
        // of addBankSuccess.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        if (type == 1) {
            mMiniClubAddBankPresenter.set_bank_person(type, username, phone, idcard, bankcard, bank, bankcity, bankarea);
        } else {
            // Arguments are positional and must follow the presenter's parameter order;
            // gong_bank_code is sent even if empty because save does not check it.
            mMiniClubAddBankPresenter.set_bank_company(type,
                    qi_name,
                    qi_pics,
                    qi_code,
                    qi_endtime,
                    qi_operate,

                    fa_pics,
                    fa_pics_back,
                    fa_idcard,
                    fa_idcard_end,
                    fa_phone,

                    gong_name,
                    gong_bank,
                    gong_bank_code,
                    gong_city,
                    gong_area,
                    qi_kaihu_pic,
                    fa_name,
                    qi_address, gong_bank_card);
        }
    }

    /**
     * The personal part is filled only when username is non-empty and the company part only when
     * qi_name is non-empty, so both can be filled from one bean. Address labels are built as
     * "name/name", which setAddress later splits on "/".
     */
    private void setBankData() {
        if (!TextUtils.isEmpty(myBankBean.username)) {
            etPersonName.setText(myBankBean.username);
            etPhone.setText(myBankBean.phone);
            etIdCard.setText(myBankBean.idcard);
            etBankCard.setText(myBankBean.bankcard);
            tvOpenBankName.setText(myBankBean.bank);
            tvBankAddress.setText(myBankBean.bankcity_name + "/" + myBankBean.bankarea_name);
            bankcity = myBankBean.bankcity;
            bankarea = myBankBean.bankarea;
        }
        if (!TextUtils.isEmpty(myBankBean.qi_name)) {
            etCompany.setText(myBankBean.qi_name);
            qi_pics = myBankBean.qi_pics;
            addPicAndHideViews(qi_pics, ivYingyezhizhao, ivAdd1, tvAdd1, ivDelete1);

            etCreditCode.setText(myBankBean.qi_code);
            qi_endtime = myBankBean.qi_endtime;
            // Stored end dates are bare digits; 20991231 shows the long-term label, and any other
            // value is given dashes, e.g. 12345678 shows as 1234-56-78.
            if (!TextUtils.isEmpty(qi_endtime)) {
                if (qi_endtime.equals("20991231")) {
                    tvSelect1.setText("长期");
                } else {
                    tvSelect1.setText(getValueTimeStr(qi_endtime));
                }
            }

            etBusinessScope.setText(myBankBean.qi_operate);
            etCompanyAddress.setText(myBankBean.qi_address);

            fa_pics = myBankBean.fa_pics;
            addPicAndHideViews(fa_pics, ivShenfenzheng1, ivAdd2, tvAdd2, ivDelete2);

            fa_pics_back = myBankBean.fa_pics_back;
            addPicAndHideViews(fa_pics_back, ivShenfenzheng2, ivAdd3, tvAdd3, ivDelete3);

            etCompanyPersonName.setText(myBankBean.fa_name);
            etShenfenzheng2.setText(myBankBean.fa_idcard);
            etPhone2.setText(myBankBean.fa_phone);

            fa_idcard_end = myBankBean.fa_idcard_end;
            if (!TextUtils.isEmpty(fa_idcard_end)) {
                if (fa_idcard_end.equals("20991231")) {
                    tvSelect4.setText("长期");
                } else {
                    tvSelect4.setText(getValueTimeStr(fa_idcard_end));
                }
            }

            etCompanyAccountName.setText(myBankBean.gong_name);
            etCompanyAccount.setText(myBankBean.gong_bank_card);

            qi_kaihu_pic = myBankBean.qi_kaihu_pic;
            addPicAndHideViews(qi_kaihu_pic, ivKaihuxuke, ivAdd4, tvAdd4, ivDelete4);

            tvSelect5.setText(myBankBean.gong_bank);
            gong_bank_code = myBankBean.gong_bank_code;
            tvSelect6.setText(myBankBean.gong_city_name + "/" + myBankBean.gong_area_name);
            gong_city = myBankBean.gong_city;
            gong_area = myBankBean.gong_area;
        }

        // Only section visibility follows the restored type here.
        if (type == 1) {
            llPersonAccount.setVisibility(View.VISIBLE);
            llCompanyAccount.setVisibility(View.GONE);
        } else {
            llPersonAccount.setVisibility(View.GONE);
            llCompanyAccount.setVisibility(View.VISIBLE);
        }
    }

    //调用系统相机
    @Override
    public void onCameraClick() {
        // Camera access is asked for first; the camera opens only on grant, and the failure and
        // refusal callbacks do nothing, so the dialog tap then has no effect.
        reqCameraPermission();
    }

    //调用相册
    @Override
    public void onPhotoClick() {
        // The storage permission is requested first; on grant the picture selection opens, and its
        // result returns through setSelectPicture.
        reqStoragePermission();
    }

    //显示选择照片和拍照的弹窗
    private void showSelectPhotoDlg() {
        mPhotoDialog.show(getSupportFragmentManager(), "photo");
    }

    private void reqCameraPermission() {
        WillPermissionUtils.requestPermission(this, WillPermissionUtils.CAMERA, new WillPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionSuccess() {
                mPictureSelectHelper.openCamera(false);
            }

            @Override
            public void onPermissionFailed() {

            }

            @Override
            public void onPermissionRefuse() {

            }
        });
    }

    private void reqStoragePermission() {
        WillPermissionUtils.requestPermission(this, WillPermissionUtils.STORAGE, new WillPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionSuccess() {
                mPictureSelectHelper.selectImg(1, false);
            }

            @Override
            public void onPermissionFailed() {

            }

            @Override
            public void onPermissionRefuse() {

            }
        });
    }

    //添加营业执照照片成功
    @Override
    public void asyncCompanyInfo(String thumb_url, MiniClubAsyncCompanyBean data) {
        // The returned thumb_url becomes the licence URL, and the recognised name, code, scope and
        // address overwrite whatever the user typed.
        LoadingDialogUtil.getInstance().dismiss();
        qi_pics = thumb_url;
        addPicAndHideViews(qi_pics, ivYingyezhizhao, ivAdd1, tvAdd1, ivDelete1);

        etCompany.setText(data.enterprise_name);
        etCreditCode.setText(data.reg_num);
        etBusinessScope.setText(data.business_scope);
        etCompanyAddress.setText(data.address);

        // valid_period is split on the "至" separator and the year, month and day characters are
        // stripped from the end part; e.g. "…至1234年56月78日" gives 12345678, shown as 1234-56-78.
        if (data.valid_period != null && data.valid_period.contains("至")) {
            String[] dates = data.valid_period.split("至");
            qi_endtime = dates[1].replace("年", "").replace("月", "").replace("日", "");
            if (qi_endtime.equals("长期")) {
                qi_endtime = "20991231";
                tvSelect1.setText("长期");
            } else {
                tvSelect1.setText(getValueTimeStr(qi_endtime));
            }
        } else {
            qi_endtime = "20991231";
            tvSelect1.setText("长期");
        }
    }

    @Override
    public void asyncCompanyInfoFailed(String thumb_url) {
        // Recognition failed, but the uploaded picture is still kept and shown, so the user can
        // type the details by hand.
        LoadingDialogUtil.getInstance().dismiss();
        qi_pics = thumb_url;
        addPicAndHideViews(qi_pics, ivYingyezhizhao, ivAdd1, tvAdd1, ivDelete1);
    }

    @Override
    public void asyncIdCardInfo(int type1, String thumb_url, MiniClubAsyncIdCardResultBean data1) {
        // type1 3 is the ID front: it fills the legal person's name and ID number and stores
        // fa_pics, while the back sets only the validity and fa_pics_back.
        if (type1 == 3) {
            addPicAndHideViews(thumb_url, ivShenfenzheng1, ivAdd2, tvAdd2, ivDelete2);
            etCompanyPersonName.setText(data1.data.name);
            etShenfenzheng2.setText(data1.data.id);
            fa_pics = thumb_url;
        } else {
            addPicAndHideViews(thumb_url, ivShenfenzheng2, ivAdd3, tvAdd3, ivDelete3);
            // valid_date is split on "-"; only exactly two parts are used, e.g.
            // "11112233-44445566" gives 44445566, shown as 4444-55-66, and any other shape leaves
            // fa_idcard_end unchanged.
            String valid_date = data1.data.valid_date;
            if (!TextUtils.isEmpty(valid_date)) {
                String[] dates = valid_date.split("-");
                if (dates.length == 2) {
                    fa_idcard_end = dates[1];
                    if (fa_idcard_end.equals("长期")) {
                        fa_idcard_end = "20991231";
                        tvSelect4.setText("长期");
                    } else {
                        tvSelect4.setText(getValueTimeStr(fa_idcard_end));
                    }
                }
            }
            fa_pics_back = thumb_url;
        }
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void asyncIdCardInfoFailed(int type1, String thumb_url) {
        LoadingDialogUtil.getInstance().dismiss();
        if (type1 == 3) {
            addPicAndHideViews(thumb_url, ivShenfenzheng1, ivAdd2, tvAdd2, ivDelete2);
            fa_pics = thumb_url;
        } else {
            addPicAndHideViews(thumb_url, ivShenfenzheng2, ivAdd3, tvAdd3, ivDelete3);
            fa_pics_back = thumb_url;
        }
    }

    /**
     * Shows the picture rounded with radius 8 in the tile, hides the add icon and text, and shows
     * the delete icon; the delete branches in onClick undo all four steps.
     */
    private void addPicAndHideViews(String url, ImageView imageView, ImageView ivAdd, TextView tvAdd, ImageView ivDelete) {
        GlideUtils.loadRoundImageView(MiniClubMoneyAccountActivity.this, imageView, url, 8);
        ivAdd.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        ivDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void asyncBankCardInfo(String thumb_url, MiniClubAsyncBankCardBean data) {
        // Only the card number is copied; the bank and the area still come from their pickers.
        LoadingDialogUtil.getInstance().dismiss();
        etBankCard.setText(data.number);
    }

    @Override
    public void asyncBankCardInfoFailed(String thumb_url) {
        // The bank-card image is never stored, so on failure the user just types the number.
        LoadingDialogUtil.getInstance().dismiss();
    }

    //设置收款信息出错
    @Override
    public void addBankError(String msg) {
        // The server's own message is shown, unlike addBankFailed, which shows a fixed text.
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void addBankFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort("设置失败");
    }

    @Override
    public void addBankSuccess(MiniClubSetBankSuccessBean data) {
        // Status 2 ends here with a toast. Any other status opens the state page with a mapped
        // status: personal 3 becomes 3, company 1 becomes 4 and company 3 becomes 5; other values
        // leave the bean's default.
        if (data.status != 2) {
            MiniClubWalletStateBean miniClubWalletStateBean = new MiniClubWalletStateBean();
            //跳转到钱包状态页
            if (type == 1) {//1为个人、2为企业
                if (data.status == 3) {
                    miniClubWalletStateBean.status = 3;
                }
            } else {
                if (data.status == 1) {
                    miniClubWalletStateBean.status = 4;
                }
                if (data.status == 3) {
                    miniClubWalletStateBean.status = 5;
                }
            }
            miniClubWalletStateBean.myBankBean = myBankBean;
            ClubWalletStateActivity.startAction(getActivity(), miniClubWalletStateBean);
        } else {
            //设置成功，直接finish
            ToastUtil.showShort("设置成功");
            LoadingDialogUtil.getInstance().dismiss();
            if (operate == 1) {
                finish();
            }
        }
        // This finish runs on every path, so the activity closes after any success.
        finish();
    }

    //银行搜索页返回的开户银行
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActionForResult call in onBankSearchClick. The chosen
        // bank is written to both bank labels and to gong_bank_code, and the list dialog closes if
        // it is still open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String bank_name = data.getStringExtra("bank_name");
            String bank_code = data.getStringExtra("bank_code");
            tvOpenBankName.setText(bank_name);
            tvSelect5.setText(bank_name);
            gong_bank_code = bank_code;
            if (mMiniClubBankListDialog != null && mMiniClubBankListDialog.isShowing()) {
                mMiniClubBankListDialog.dismiss();
            }
        }
    }

    //选择时间日期
    private void showDatePicker(String daStr) {
        // An empty or long-term label presets the picker to January 1 of the current year,
        // computed in GMT+08. Otherwise the label must be "y-m-d" with three parts, as produced by
        // onDatePicked or getValueTimeStr.
        if (TextUtils.isEmpty(daStr) || daStr.equals("长期")) {
            String year = Calendar.getInstance(TimeZone.getTimeZone("GMT+08")).get(Calendar.YEAR) + "";
            String month = "1";
            String day = "1";
            mValidityDatePicker.setSelectedTime(year, month, day);
        } else {
            String[] dates = daStr.split("-");
            String year = dates[0];
            String month = dates[1];
            String day = dates[2];

            mValidityDatePicker.setSelectedTime(year, month, day);
        }
    }


    //选择日期
    @Override
    public void onDatePicked(String year, String month, String day) {
        // The stored value joins the three strings exactly as the picker gives them, while the
        // label puts dashes between them; "1234", "56", "78" give 12345678 and 1234-56-78.
        if (validityType == 1) {
            qi_endtime = year + month + day;
            tvSelect1.setText(year + "-" + month + "-" + day);
        } else {
            fa_idcard_end = year + month + day;
            tvSelect4.setText(year + "-" + month + "-" + day);
        }
    }

    //选择长期有效
    @Override
    public void onLongValueDateClick() {
        // The long-term choice stores 20991231 with the long-term label, the same pair that
        // setBankData and the recognition callbacks recognise.
        if (validityType == 1) {
            qi_endtime = "20991231";
            tvSelect1.setText("长期");
        } else {
            fa_idcard_end = "20991231";
            tvSelect4.setText("长期");
        }
    }

    //创建银行列表弹窗
    @Override
    public void setBankList(List<BankListBean> bankList) {
        // The dialog is built once the list arrives and is replaced if the list is delivered
        // again; both bank selectors in onClick share it.
        mMiniClubBankListDialog = new MiniClubBankListDialog(this, bankList, this);
    }

    //银行点击
    @Override
    public void onBankClick(BankListBean bean) {
        // One pick fills both the personal and the company bank labels and sets gong_bank_code,
        // whichever section is visible.
        tvOpenBankName.setText(bean.bank_name);
        tvSelect5.setText(bean.bank_name);
        gong_bank_code = bean.bank_code;
        // The dismiss is posted on tvSave's handler 200 ms after the tap instead of running at
        // once.
        tvSave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMiniClubBankListDialog.dismiss();
            }
        }, 200);
    }


    //银行查询
    @Override
    public void onBankSearchClick() {
        // Request code 1 is the code that onActivityResult checks for.
        MiniClubBankListActivity.startActionForResult(this, 1);
    }

    //区域列表获取
    @Override
    public void setBankAreaList(List<MiniClubAreaListBean> province) {
        // The list is kept so getProvinceAndCityCode can turn picked names into cid codes, and the
        // picker is built over the same list.
        mBankAreaList = province;

        mMiniClubAreaPicker = new MiniClubAreaPicker(this, new MinClubAreaPickerProvider(mBankAreaList));
        mMiniClubAreaPicker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            @Override
            public void onPicked(String s1, String s2, String s3) {
                // Only the first two levels are used; s3 is ignored for both the label and the
                // codes.
                if (areaType == 1) {
                    tvBankAddress.setText(s1 + "/" + s2);
                }
                if (areaType == 2) {
                    tvSelect6.setText(s1 + "/" + s2);
                }
                getProvinceAndCityCode(s1, s2);
            }
        });
    }

    /**
     * A linear search by title: the first province whose title matches gives s1, then the first
     * matching city among its children gives s2. A name with no match leaves "", which save treats
     * as a missing area.
     */
    private void getProvinceAndCityCode(String province, String city) {
        String s1 = "";
        String s2 = "";
        for (MiniClubAreaListBean miniClubAreaListBean : mBankAreaList) {
            //选中省
            if (miniClubAreaListBean.title.equals(province)) {
                s1 = miniClubAreaListBean.cid;
                for (MiniClubAreaListBean cityBean : miniClubAreaListBean.child) {
                    if (cityBean.title.equals(city)) {
                        s2 = cityBean.cid;
                        break;
                    }
                }
                break;
            }
        }
        if (areaType == 1) {
            bankcity = s1;
            bankarea = s2;
        }
        if (areaType == 2) {
            gong_city = s1;
            gong_area = s2;
        }
    }

    //有已选地址时设置选中项，否则显示地址选择器
    public void setAddress(String areas) {
        // The picker is null until the area list loads, so a tap before then does nothing.
        if (mMiniClubAreaPicker == null) {
            return;
        }
        if (TextUtils.isEmpty(areas) || areas.length() <= 0) {
            mMiniClubAreaPicker.show();
        } else {
            // The label is expected to look like "province/city", as written by setBankData or
            // onPicked; the two parts preselect the picker.
            String[] areasList = areas.split("/");
            String s1 = areasList[0];
            String s2 = areasList[1];
            mMiniClubAreaPicker.setSelectItem(s1, s2);
        }
    }

    //设置密码后给的事件
    @Subscribe
    public void onEvent(SetPwdEvent setPwdEvent) {
        // No other field of the event is read; receiving it is enough.
        has_pwd = 1;
    }

    /**
     * Dashes go in at index 4 and then at index 7 of the already lengthened text, e.g. 12345678
     * becomes 1234-5678 and then 1234-56-78. Input shorter than six characters makes the second
     * insert throw.
     */
    private String getValueTimeStr(String valueStr) {
        StringBuilder valueTimeStr = new StringBuilder(valueStr);
        valueTimeStr.insert(4, "-");
        valueTimeStr.insert(7, "-");
        return valueTimeStr.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销eventbus
        EventBusUtil.unRegisterEventBus(this);
        // Each presenter gets its onDestroy call; the null checks cover the case where initData
        // did not create them.
        if (mAsyncCardPresenter != null) {
            mAsyncCardPresenter.onDestroy();
        }
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }
        if (mMiniClubAddBankPresenter != null) {
            mMiniClubAddBankPresenter.onDestroy();
        }
        if (mMiniClubGetBankListPresenter != null) {
            mMiniClubGetBankListPresenter.onDestroy();
        }
        if (mMiniClubGetAreaListPresenter != null) {
            mMiniClubGetAreaListPresenter.onDestroy();
        }
    }
}
