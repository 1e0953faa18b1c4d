/*
 * Lets the user edit a run group's profile (full name, short name, description, logo, region,
 * industry, nature and scale) and sends the changes to the server through EditRunGroupPresenter.
 * The group arrives in the intent under "RunGroupDetailBean", and initData copies its values into
 * fields. Four one-character flags in self_update_status lock region, industry, nature and scale
 * one by one. The pickers and the logo upload change those fields, and save() validates the text,
 * looks up the region id again from the chosen names and posts a map. The presenter then either
 * shows a duplicate-name dialog or calls editSuccess, which writes the fields back into the bean,
 * returns it with RESULT_OK and finishes. Region tree data comes from a JSON cache in
 * SharedPreferences or, when that cache is empty, from AddressPresenter, which then fills it.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.presenter.EditRunGroupPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IEditRunGroupView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.eventbus.EditRunGroupEvent;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.ActiveUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.address.AddressPresenter;
import com.calvoria.zbase.widget.address.IAddressView;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.picker.OneViewPicker;
import com.calvoria.zbase.widget.picker.ThreeViewPicker;
import com.calvoria.zbase.widget.picker.ThreeViewPickerBean;
import com.calvoria.zbase.widget.picker.ThreeViewPickerProvider;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑公司信息Act
 */
public class EditRunGroupDetailsActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, IUploadFileView, PhotoDialog.OnPhotoClickListener,
        IEditRunGroupView, IAddressView, PictureSelectHelper.ISetSelectPicturesListener {

    private CommonTitleView commonTitleView;
    private EditText mName;
    private EditText mShortName;
    private EditText mDesc;
    private TextView mScale;
    private TextView mAddress;
    private TextView mIndustry;
    private TextView mNature;
    private TextView mLastNumber;
    private TextView mUploadLogo;
    private TextView mSave;
    private TextView mPhone;
    private SimpleDraweeView mLogo;
    private UploadFilePresenter mUploadFilePresenter;
    private EditRunGroupPresenter mEditRunGroupPresenter;
    /**
     * Region tree of province, city and district, used by the address picker and by getDistrictId;
     * it stays null until it is read from the cache or delivered by getAddress.
     */
    private List<ThreeViewPickerBean> mRegionData;
    /**
     * Built from mRegionData; while it is null, tapping the address fetches the regions again
     * instead of opening the picker.
     */
    private ThreeViewPickerProvider addressProvider;
    /**
     * Names of the current city, district and province: findOriginalAddress fills them, the
     * address picker overwrites them, save() uses them to look up region_id and editSuccess builds
     * region_name from city and district.
     */
    private String city;
    private String district;
    private String province;
    private String addressJson;
    private String scale;
    private String industry;
    private String nature;
    private AddressPresenter mAddressPresenter;
    /**
     * Ids sent by save(); they start from the bean and change when a picker reports a choice.
     */
    private int scale_type;
    private int region_id;
    private int institutional_nature_id;
    private int industry_id;
    private RunGroupDetailBean mBean;
    private PhotoDialog mPhotoDialog;
    private PictureSelectHelper mPictureSelectHelper;
    private String company_name ;//公司全称
    private String company_short_name;//公司简称
    private String description;//公司简介
    private String logo_url;//logo地址
    private List<ThreeViewPickerBean> cityList;//市
    private List<ThreeViewPickerBean> districtList;//区
    private List<ThreeViewPickerBean> provinceList;//省
    /**
     * Cleared and refilled on every save, so keys from an earlier attempt do not linger.
     */
    private Map<String,Object> map = new HashMap<>();//保存公司信息
    private int cityId;//城市id
    private String self_update_status;//字段修改状态"1"是不可编辑"0"可编辑，第一位表示地址，第二位表示行业，第三位表示机构性质，第四位表示机构规模
    /**
     * These original ids keep the bean's starting values; editSuccess compares the current ids
     * with them to decide which lock flags become "1".
     */
    private int org_region_id;//原始地址region_id
    private int org_industry_id;//原始行业
    private int org_institutional_nature_id;
    private int org_scale_type;
    private int provinceId;
    private ImageView mScaleMore;
    private ImageView mAddressMore;
    private ImageView mIndustryMore;
    private ImageView mNatureMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_edit_detail;
    }

    @Override
    public void initData() {
        // An empty string means nothing is cached yet, which leads to a network fetch further
        // down.
        addressJson = SharedPreferencesUtil.getInstance().getString("ADDRESS_JSON", "");
        commonTitleView.setTitleText("编辑运动团信息");
        mPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPhone.getPaint().setAntiAlias(true);

        // Without the bean there is nothing to edit, so the else branch below finishes the
        // activity.
        mBean = getIntent().getParcelableExtra("RunGroupDetailBean");
        if (mBean != null) {
            mPhotoDialog = new PhotoDialog();
            self_update_status = mBean.self_update_status;//修改状态
            // The chained assignment sets both the editable id and its original copy; an untouched
            // field therefore still compares equal in editSuccess and keeps its old flag.
            region_id = org_region_id = mBean.region_id;//地址
            scale_type = org_scale_type =  mBean.scale_type;//公司规模
            industry_id = org_industry_id =  mBean.industry_id;//行业
            institutional_nature_id = org_institutional_nature_id = mBean.institutional_nature_id;//公司性质
            scale = ActiveUtil.getScale(scale_type);
            industry = ActiveUtil.getIndustry(industry_id);
            nature = ActiveUtil.getNature(institutional_nature_id);
            company_name = mBean.company_name;
            company_short_name = mBean.short_name;
            logo_url = mBean.logo_url;
            description = mBean.description ;
            mName.setText(company_name);
            mShortName.setText(mBean.short_name);
            mDesc.setText(mBean.description);
            // The counter shows the current length against a limit of 400; a 25-character
            // description gives "25~400", and an empty or null one gives "0~400".
            mLastNumber.setText(TextUtils.isEmpty(mBean.description)?"0~400":mBean.description.length() + "~400");
            mScale.setText(scale);
            mAddress.setText(mBean.region_name);
            mIndustry.setText(industry);
            mNature.setText(nature);
            FrescoUtil.load(mBean.logo_url, mLogo, 40, 40);
            mUploadFilePresenter = new UploadFilePresenter(this);
            mEditRunGroupPresenter = new EditRunGroupPresenter(this);
            // With no cached JSON, the regions are fetched behind a waiting dialog and getAddress
            // later stores them and builds the provider; with a cache, the JSON is parsed straight
            // into the tree.
            if (TextUtils.isEmpty(addressJson)){
                mAddressPresenter = new AddressPresenter(this);
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
                mAddressPresenter.getAddress();
            }else {
                mRegionData = WillJsonParseUtils.fromJson(addressJson,new TypeToken<List<ThreeViewPickerBean>>(){}.getType());
                addressProvider = new ThreeViewPickerProvider(mRegionData);
            }
            // Must run before any picker or save, because it sets province, city and district from
            // region_id; those names preselect the address picker and drive getDistrictId.
            findOriginalAddress();
            // The indexes follow self_update_status: 0 is address, 1 industry, 2 nature, 3 scale.
            changeState(0,mAddress,mAddressMore);
            changeState(1,mIndustry,mIndustryMore);
            changeState(2,mNature,mNatureMore);
            changeState(3,mScale,mScaleMore);
        } else {
            finish();
        }
        mPictureSelectHelper = new PictureSelectHelper(this, this);
    }

    /**判断字段是否可编辑
     * 若是“1”则该字段不可编辑
     */
    private void changeState(int index,TextView target,ImageView targetImg) {
        // Reads one character of the status string, so the string needs at least four characters,
        // and a non-digit throws NumberFormatException. Example: "1010" disables address and
        // nature, greys their text and hides their arrows, while industry and scale stay editable.
        // Only a "1" changes anything, so an editable field keeps the look from its layout.
        if (Integer.parseInt(self_update_status.substring(index,index+1)) == 1){
            target.setEnabled(false);
            target.setTextColor(Color.parseColor("#7B7B82"));
            targetImg.setVisibility(View.GONE);
        }
    }

    /**根据地址id查找原始地址
     *
     */
    private void findOriginalAddress(){
        // Walks from child to parent through flat lists from ActiveUtil. The district whose id
        // equals region_id gives its parent city id, and that city's parent gives the province.
        // The method returns as soon as the province is found; if no district matches, all three
        // names stay null.
        districtList = ActiveUtil.createThirdData();
        cityList = ActiveUtil.createSecondData();
        provinceList = ActiveUtil.createFirstData();

        for (ThreeViewPickerBean bean :
                districtList) {
            if (bean.id == mBean.region_id){
                district = bean.name;
                cityId = bean.parent;//城市id
                for (ThreeViewPickerBean bean1 :
                        cityList) {
                    if (bean1.id == cityId){
                        city = bean1.name;
                        provinceId = bean1.parent;//省份id
                        for (ThreeViewPickerBean bean2 :
                                provinceList) {
                            if (bean2.id == provinceId){
                                province = bean2.name;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initEvent() {

        // Lets a long description scroll inside its own box when the page around it also scrolls.
        setDescOnTouch();

        commonTitleView.setBackListener(this);
        mScale.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mIndustry.setOnClickListener(this);
        mNature.setOnClickListener(this);
        mUploadLogo.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        // mPhotoDialog is created in initData only when a bean arrived.
        mPhotoDialog.setOnPhotoClickListener(this);
        mDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces don't count here, while
                // save() checks the untrimmed length.
                mLastNumber.setText(s.toString().trim().length() + "~400") ;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**设置desc的触摸滑动冲突
     *
     */
    private void setDescOnTouch() {
        mDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The EditText claims the gesture only when it holds more lines than maxLines: it
                // tells the parent not to intercept, so the text scrolls by itself, and ACTION_UP
                // hands control back. Returning false lets the EditText still handle the event as
                // usual.
                if (v.getId() == R.id.desc ) {
                    if (canVerticalScroll(mDesc)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }

        });
    }

    @Override
    public void initView() {
        commonTitleView = (CommonTitleView) findViewById(R.id.titleView);
        mName = (EditText) findViewById(R.id.name);
        mShortName = (EditText) findViewById(R.id.shortName);
        mDesc = (EditText) findViewById(R.id.desc);
        mScale = (TextView) findViewById(R.id.scale);
        mAddress = (TextView) findViewById(R.id.address);
        mIndustry = (TextView) findViewById(R.id.industry);
        mNature = (TextView) findViewById(R.id.nature);
        mLastNumber = (TextView) findViewById(R.id.lastNumber);
        mUploadLogo = (TextView) findViewById(R.id.uploadLogo);
        mSave = (TextView) findViewById(R.id.save);
        mLogo = (SimpleDraweeView) findViewById(R.id.logo);
        mScaleMore = (ImageView) findViewById(R.id.scale_more);
        mAddressMore = (ImageView) findViewById(R.id.address_more);
        mIndustryMore = (ImageView) findViewById(R.id.industry_more);
        mNatureMore = (ImageView) findViewById(R.id.nature_more);
        mPhone = (TextView) findViewById(R.id.phone);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that FastClickUtils reports as too close together, so a double tap cannot
        // open two pickers or send save twice.
        if (FastClickUtils.isFastClick()){
            return;
        }
        // The back button belongs to the title view, so it is matched by id rather than by
        // reference.
        if (v.getId() == R.id.iv_back){
            finish();
        }else if (v == mScale){
            selectScale();
        }else if (v == mAddress){
            // The provider is null while regions are loading or after a failed load; the tap then
            // retries the fetch behind a waiting dialog.
            if (addressProvider != null){
                selectAddress();
            }else {
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
                mAddressPresenter.getAddress();
            }

        }else if (v == mIndustry) {
            selectIndustry();
        } else if (v == mNature) {
            selectNature();
        } else if (v == mUploadLogo) {
            mPhotoDialog.showDilaog(getSupportFragmentManager(), "");
        }else if (v == mSave) {
            save();
        }else if (v == mPhone) {
            // ACTION_DIAL only opens the dialer with the number filled in; if starting it throws,
            // the number is copied to the clipboard instead.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mPhone.getText().toString().trim());
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
                WillLogger.e("关于", "电话调起失败");
                CopyUtils.copyTextToClipBoard(getActivity(), mPhone.getText().toString().trim(), "电话已复制");
            }
        }
    }

    /**保存
     *
     */
    private void save() {
        // The two names are trimmed but the description is kept as typed. Each failed check below
        // shows a toast and stops, so nothing is sent until all of them pass.
        company_name = mName.getText().toString().trim();//公司全称
        company_short_name = mShortName.getText().toString().trim();//公司简称
        description = mDesc.getText().toString();//公司简介

        if (TextUtils.isEmpty(company_name)) {
            ToastUtil.showLong(AppUtils.getApp(), "请输入机构全称");
            return;
        }

        if (company_name.length() < 2) {
            ToastUtil.showLong(AppUtils.getApp(), "机构全称最少2个字");
            return;
        }
        if (TextUtils.isEmpty(company_short_name)) {
            ToastUtil.showLong(AppUtils.getApp(), "请输入机构简称");
            return;
        }
        if (company_short_name.length() < 2) {
            ToastUtil.showLong(AppUtils.getApp(), "机构简称最少2个字");
            return;
        }
        if (TextUtils.isEmpty(description)) {
            ToastUtil.showLong(AppUtils.getApp(), "请输入公司简介");
            return;
        }
        if (description.length() < 10) {
            ToastUtil.showLong(AppUtils.getApp(), "公司简介最少10个字");
            return;
        }
        // Looks up region_id again from the chosen names. Example: after the user picks a
        // different district, this walk finds it under the chosen province and city and copies its
        // id. Without region data, the id from the bean is sent as it is.
        if (mRegionData != null){
            getDistrictId(mRegionData);
        }

        map.clear();
        map.put("companyid",mBean.id);
        map.put("region_id", region_id);//地区id
        map.put("scale_type", scale_type);//企业规模id
        map.put("industry_id", industry_id);//行业id
        map.put("institutional_nature_id", institutional_nature_id);//机构性质id
        map.put("company_name", company_name);//公司名称，
        map.put("company_short_name", company_short_name);//公司简称
        map.put("description", description);//公司简介
        // logo_url holds the bean's logo or the last uploaded one; it is added only when it is not
        // empty.
        if (!TextUtils.isEmpty(logo_url)) {
            map.put("logo_url", logo_url);
        }
        // After this request the presenter answers through editSuccess, jumpCompanyDetail or
        // showTip.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(),"");
        mEditRunGroupPresenter.saveCompany(map);
    }

    /**获运动团的地区id
     *
     */
    private void getDistrictId(List<ThreeViewPickerBean> mRegionData) {
       // Matches by name at each level rather than by id; every match goes one level down, so if
       // names repeat, the last matching district wins. If nothing matches, region_id keeps its
       // previous value.
       for (ThreeViewPickerBean bean : mRegionData){
           if (bean.name.equals(province)){//省
               findSecondIdByStr(bean.items);
           }
       }
    }

    private void findSecondIdByStr(List<ThreeViewPickerBean> items) {
        for (ThreeViewPickerBean bean : items){
            if (bean.name.equals(city)){//市
                findThirdIdByStr(bean.items);
            }
        }
    }

    private void findThirdIdByStr(List<ThreeViewPickerBean> items) {
        for (ThreeViewPickerBean bean : items){
            if (bean.name.equals(district)){//区
                region_id = bean.id;//地址id
            }
        }
    }

    /**公司规模选择器
     *
     */
    private void selectScale() {
        // The picker lists the names from the scale map, and the chosen name is mapped back to its
        // id so save() sends the id; the current scale name is passed in as the selected item.
        OneViewPicker picker = new OneViewPicker(getActivity(),  ActiveUtil.getArrayFromMap(ActiveUtil.getScaleMap()),"机构规模");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                scale = item;
                mScale.setText(item);
                scale_type =  ActiveUtil.getIdFromStringMap(ActiveUtil.getScaleMap(),scale);
            }
        });
        picker.setSelectedItem(scale);
    }

    /**省市区选择器
     *
     */
    private void selectAddress() {
        try {
            // onPicked only stores the three names and updates the label; region_id is looked up
            // from them later in save(). The label joins city and district, the same form
            // editSuccess stores as region_name.
            ThreeViewPicker picker = new ThreeViewPicker(getActivity(),addressProvider,"所在省市");
            picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                @Override
                public void onPicked(String province, String city, String district) {
                    EditRunGroupDetailsActivity.this.province = province;
                    EditRunGroupDetailsActivity.this.city = city;
                    EditRunGroupDetailsActivity.this.district = district;
                    mAddress.setText(city + district);
                }
            });
            // With known names the picker gets them as its selection; otherwise show() is called
            // with no preset. Any exception is logged and reported with a toast.
            if(!TextUtils.isEmpty(province)&&!TextUtils.isEmpty(city)){
                picker.setSelectItem(province, city, district);
            }else{
                picker.show();
            }
        }catch (Exception e){
            e.printStackTrace();
            WillLogger.e("省市区",""+e.getMessage());
            ToastUtil.showShort(AppUtils.getApp(),"省市区数据错误");
        }
    }

    /**行业选择器
     *
     */
    private void selectIndustry() {
        // Same pattern as the scale picker, using the industry map to turn the chosen name into
        // industry_id.
        OneViewPicker picker = new OneViewPicker(getActivity(),  ActiveUtil.getArrayFromMap(ActiveUtil.getIndustryMap()),"所属行业");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                industry = item;
                mIndustry.setText(item);
                industry_id =  ActiveUtil.getIdFromStringMap(ActiveUtil.getIndustryMap(),industry);

            }
        });
        picker.setSelectedItem(industry);
    }

    /**机构性质选择器
     *
     */
    private void selectNature() {
        // Same pattern again, using the nature map to set institutional_nature_id.
        OneViewPicker picker = new OneViewPicker(getActivity(),  ActiveUtil.getArrayFromMap(ActiveUtil.getNatureMap()),"机构性质");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                nature = item;
                mNature.setText(item);
                institutional_nature_id =  ActiveUtil.getIdFromStringMap(ActiveUtil.getNatureMap(),nature);
            }
        });
        picker.setSelectedItem(nature);
    }

    @Override
    public void uploadFileSuccess(String logo_url) {
        // The uploaded URL replaces logo_url so the next save sends it, and the preview reloads
        // from it.
        this.logo_url = logo_url;
        FrescoUtil.load(logo_url,mLogo,40,40);
    }

    @Override
    public void uploadFileFailed() {

    }

    @Override
    public void onPhotoClick() {
        // Hides the keyboard before the permission flow and the gallery open.
        KeyboardUtils.hideSoftInput(this);
        //判断权限
        reqStoragePermission();
    }

    @Override
    public void onCameraClick() {
        KeyboardUtils.hideSoftInput(this);
        //判断权限
        reqCameraPermission();
    }

    /**相机权限
     *
     */
    private void reqCameraPermission() {
        // PermissionX shows a PermissionReasonDialog only before the system prompt. After a
        // permanent denial only a toast appears, and the camera opens only when every requested
        // permission is granted.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(),1, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope forwardScope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            //相机
                            mPictureSelectHelper.openCamera(true);
                        }
                    }
                });
    }

    /**存储权限
     *
     */
    private void reqStoragePermission() {
        // Same flow for WRITE_EXTERNAL_STORAGE, opening the gallery picker; the chosen images come
        // back through setSelectPicture.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(),4, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope forwardScope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            //相册
                            mPictureSelectHelper.selectImg(1, true);
                        }
                    }
                });
    }

    /**判断edittext是否可以垂直滑动
     *
     */
    private boolean canVerticalScroll(EditText editText) {
        // True when the text wraps past the visible limit, for example 12 lines with maxLines set
        // to 8.
        return editText.getLineCount() > editText.getMaxLines();
    }

    @Override
    public void jumpCompanyDetail(int companyId) {
        // Shown when the presenter finds the name already taken by a verified group; confirming
        // opens that group's detail screen by class name, passing companyId.
        CommonConfirmDialog dlg = new CommonConfirmDialog();
        dlg.initData(new CommonConfirmDialog.InitBean("存在已认证同名企业",
                "您所填写的单位名称已被认证，您可直接申请加入团队，如有疑问可拨打电话进行咨询：10000000000","申请加入","重新填写"));
        dlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity",
                        new StartRunGroupDetailActivity(companyId));
            }
        });
        dlg.show();
    }

    @Override
    public void showTip() {
        // A second duplicate-name dialog with no join option. Only its exit button gets a listener
        // here, and that button dials the fixed number, logging any failure to start the dialer.
        CommonConfirmDialog dlg = new CommonConfirmDialog();
        dlg.initData(new CommonConfirmDialog.InitBean("存在已认证同名企业",
                "您所填写的单位名称已被认证，您可联系运动团负责人通过邀请加入，如有疑问可拨打电话进行咨询：10000000000","我知道了","拨打电话"));
        dlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri data = Uri.parse("tel:10000000000");
                    intent.setData(data);
                    startActivity(intent);
                }catch (Exception e){
                    WillLogger.e("调用系统电话",""+e.getMessage());
                }
            }
        });
        dlg.show();
    }

    /**编辑成功，回传修改后的数据
     */
    @Override
    public void editSuccess() {
        ToastUtil.showLong(AppUtils.getApp(), "保存成功");

        // Copies the submitted values into the bean, so the caller gets the edited state without
        // loading it again.
        mBean.region_id = region_id;
        mBean.scale_type = scale_type;
        mBean.industry_id = industry_id;
        mBean.institutional_nature_id = institutional_nature_id;
        mBean.company_name = company_name;
        mBean.short_name = company_short_name;
        mBean.description = description;
        mBean.region_name = city + district;
        // Rebuilds the four lock flags: a field keeps its old flag while its id equals the
        // original and becomes "1" once the id differs. Example: old "0000" with a new region and
        // a new scale gives "1001".
        String other = "1";
        String status_action = region_id == org_region_id ?self_update_status.substring(0,1) : other;//修改地址
        status_action = (industry_id == org_industry_id ? status_action +  self_update_status.substring(1,2) : status_action +other);//修改行业
        status_action =  (institutional_nature_id == org_institutional_nature_id ? status_action +  self_update_status.substring(2,3) : status_action +other);//修改机构性质
        status_action =  (scale_type == org_scale_type ? status_action +  self_update_status.substring(3,4) : status_action +other);//修改机构规模
        mBean.self_update_status = status_action;
        // The logo is overwritten only when one exists; it is also stored under
        // "JOIN_COMPANY_LOGO", and logo_url is posted in EditRunGroupEvent to EventBus
        // subscribers.
        if (! TextUtils.isEmpty(logo_url)){
            mBean.logo_url = logo_url;
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_LOGO",logo_url);
        }
        Intent intent = new Intent();
        // Returned under the same key that startActForResult used to send the bean.
        intent.putExtra("RunGroupDetailBean",mBean);
        setResult(RESULT_OK,intent);
        EventBus.getDefault().post(new EditRunGroupEvent(logo_url));
        finish();
    }


    @Override
    public void onDestroy() {
        // Each presenter is null-checked because each is created only on some paths: the address
        // presenter only when no region JSON was cached, and the other two only when a bean
        // arrived.
        super.onDestroy();
        KeyboardUtils.hideSoftInput(getActivity());
        if (mUploadFilePresenter != null)
            mUploadFilePresenter.onDestroy();

        if (mEditRunGroupPresenter != null)
            mEditRunGroupPresenter.onDestroy();

        if (mAddressPresenter != null)
            mAddressPresenter.onDestroy();
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> mSelectedPicture) {
        // Only the first selected image is uploaded; a null or empty list does nothing.
        if (mSelectedPicture != null && mSelectedPicture.size() > 0)
            mUploadFilePresenter.getJDKey(mSelectedPicture.get(0).getAvailablePath(),"qd-willpro-img");
    }

    @Override
    public void getAddress(List<ThreeViewPickerBean> regionList) {
        // Caching the JSON lets later openings parse it instead of fetching, and building the
        // provider lets the next address tap open the picker.
        mRegionData = regionList;
        SharedPreferencesUtil.getInstance().putString("ADDRESS_JSON",WillJsonParseUtils.obj2Json(regionList));
        addressProvider = new ThreeViewPickerProvider(mRegionData);
    }

    /**带返回结果的跳转静态方法
     */
    public static void startActForResult(Activity activity, RunGroupDetailBean bean ){
        // Request code 13 identifies this screen's result in the caller's onActivityResult. The
        // bean should not be null, since initData finishes the activity when the extra is missing.
        Intent intent = new Intent(activity,EditRunGroupDetailsActivity.class);
        intent.putExtra("RunGroupDetailBean",bean);
        activity.startActivityForResult(intent,13);
    }
}
