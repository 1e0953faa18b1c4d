/*
 * Form screen that adds, edits or deletes a shipping address. It is started for a result with an
 * operation code, and on finish it returns that code together with an AddressListBean. The region
 * picker's three-level data comes from a JSON cache in SharedPreferences. When the cache is empty,
 * AddressPresenter requests the data and the getAddress callback fills the cache. Save checks the
 * fields before returning, and delete returns only after a confirm dialog.
 */
package com.calvoria.mine.awardrecord;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.mine.R;
import com.calvoria.mine.awardrecord.bean.AddressListBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.address.AddressPresenter;
import com.calvoria.zbase.widget.address.IAddressView;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.picker.ThreeViewPicker;
import com.calvoria.zbase.widget.picker.ThreeViewPickerBean;
import com.calvoria.zbase.widget.picker.ThreeViewPickerProvider;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener, IAddressView {

    /**
     * Stays null until region data arrives from the cache or from getAddress; onClick checks it
     * before opening the picker.
     */
    private ThreeViewPickerProvider addressProvider;
    private CommonTitleView titleView;
    private TextView tvAddress;
    private TextView tvSave;
    private TextView tvDelete;
    private EditText etName;
    private EditText etPhone;
    private EditText etDetailAddress;
    private SwitchButton defaultBtn;
    private AddressListBean bean;
    private int operateType;//入参 1增 2改  3删
    /**
     * Set from the bean when editing and changed by the switch listener; it is returned as the
     * bean's default flag.
     */
    private boolean isDefault;
    /**
     * Province, city and district come only from the bean or the picker. The other values are read
     * again from the views on every click.
     */
    private String mName, mPhone, mAddress, mProvince, mCity, mDistrict, mDetailAddress;
    private String addressJson;
    private AddressPresenter mAddressPresenter;
    private CommonConfirmDialog mExitDialog;

    /**
     * Opens the region picker; a pick replaces the three region fields and the text shown on
     * tvAddress.
     */
    private void selectAddress() {
        ThreeViewPicker mAddressPicker = new ThreeViewPicker(getActivity(), addressProvider, "所在省市");
        // 新增监听：
        mAddressPicker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            @Override
            public void onPicked(String province, String city, String district) {
                mProvince = province;
                mCity = city;
                mDistrict = district;
                // For a province containing 北京, 天津, 上海 or 重庆, the shown text leaves out the
                // province and is only mCity + mDistrict.
                if (mProvince.contains("北京") || mProvince.contains("天津")
                        || mProvince.contains("上海") || mProvince.contains("重庆")) {
                    tvAddress.setText(mCity + mDistrict);
                } else {
                    tvAddress.setText(mProvince + mCity + mDistrict);
                }
            }
        });
        // When a province is already chosen, the earlier selection goes to setSelectItem; only the
        // case with no province calls show here.
        if (!TextUtils.isEmpty(mProvince)) {
            mAddressPicker.setSelectItem(mProvince, mCity, mDistrict);
        } else {
            mAddressPicker.show();
        }
    }

    /**
     * Copies an edited bean into the form and does nothing when the bean is null.
     * setCheckedImmediatelyNoEvent sets the switch without firing its listener, which is why
     * isDefault is copied by hand. bean.province must be non-null.
     */
    private void setData() {
        if (bean != null) {
            etName.setText(bean.name);
            etPhone.setText(bean.phone);
            etDetailAddress.setText(bean.detailAddress);
            defaultBtn.setCheckedImmediatelyNoEvent(bean.isDefault);
            isDefault = bean.isDefault;
            mProvince = bean.province;
            mCity = bean.city;
            mDistrict = bean.district;
            mDetailAddress = bean.detailAddress;
            if (mProvince.contains("北京") || mProvince.contains("天津")
                    || mProvince.contains("上海") || mProvince.contains("重庆")) {
                tvAddress.setText(bean.city + bean.district);
            } else {
                tvAddress.setText(bean.province + bean.city + bean.district);
            }
        }
    }

    /**
     * Writes the current form values into bean and returns it with operateType as RESULT_OK, then
     * closes the screen. bean must be non-null. Save creates a new one; delete is visible only in
     * edit mode, where bean comes from the intent.
     */
    private void setResultAndFinish() {
        bean.name = mName;
        bean.phone = mPhone;
        bean.province = mProvince;
        bean.city = mCity;
        bean.district = mDistrict;
        bean.detailAddress = mDetailAddress;
        bean.isDefault = isDefault;
        Intent intent = new Intent();
        intent.putExtra("operateType", operateType);
        intent.putExtra("AddressListBean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Starts the screen with request code 1. The result carries the same "operateType" and
     * "AddressListBean" extra keys that are used here.
     */
    public static void startActForResult(Activity activity, int operateType, AddressListBean bean) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("operateType", operateType);
        intent.putExtra("AddressListBean", bean);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void getAddress(List<ThreeViewPickerBean> bean) {
        SharedPreferencesUtil.getInstance().putString("ADDRESS_JSON", WillJsonParseUtils.obj2Json(bean));
        //数据源：
        addressProvider = new ThreeViewPickerProvider(bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initData() {
        // Defaults to 1 (add) when the extra is missing. Any other value is handled as edit: the
        // bean is read from the intent, delete is shown and the form is filled.
        operateType = getIntent().getIntExtra("operateType", 1);
        addressJson = SharedPreferencesUtil.getInstance().getString("ADDRESS_JSON", "");
        if (operateType == 1) {
            titleView.setTitleText("新增收货地址");
        } else {
            titleView.setTitleText("编辑收货地址");
            bean = getIntent().getParcelableExtra("AddressListBean");
            tvDelete.setVisibility(View.VISIBLE);
            setData();
        }
        // An empty cache starts a request behind a waiting dialog and creates the presenter.
        // Otherwise the cached JSON is parsed straight into the picker source, with no request.
        if (TextUtils.isEmpty(addressJson)) {
            mAddressPresenter = new AddressPresenter(this);
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
            mAddressPresenter.getAddress();
        } else {
            List<ThreeViewPickerBean> list = WillJsonParseUtils.fromJson(addressJson, new TypeToken<List<ThreeViewPickerBean>>() {
            }.getType());
            //数据源：
            addressProvider = new ThreeViewPickerProvider(list);
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAddress.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        defaultBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps isDefault in step with user toggles; the silent set in setData does not
                // reach this listener.
                isDefault = isChecked;
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        tvAddress = findView(R.id.address);
        tvSave = findView(R.id.save);
        tvDelete = findView(R.id.delete);
        etName = findView(R.id.name);
        etPhone = findView(R.id.phone);
        etDetailAddress = findView(R.id.detailAddress);
        defaultBtn = findView(R.id.defaultBtn);
    }

    @Override
    public void onClick(View v) {
        // The region, save and delete views all share this handler. The form is read into the
        // fields first, so save, and a later delete confirm, use the text as it was at this tap.
        mName = etName.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mAddress = tvAddress.getText().toString().trim();
        mDetailAddress = etDetailAddress.getText().toString().trim();
        if (v == tvAddress) {
            // Without a picker source the region data is requested again, and this tap does not
            // open the picker.
            if (addressProvider != null) {
                selectAddress();
            } else {
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
                mAddressPresenter.getAddress();
            }
        }
        if (v == tvSave) {
            // Checks run in order: name, phone, region text, detail address. The first empty one
            // shows a toast and stops the save.
            if (TextUtils.isEmpty(mName)) {
                ToastUtil.showShort(AppUtils.getApp(), "请填写收货人姓名");
                return;
            }
            if (TextUtils.isEmpty(mPhone)) {
                ToastUtil.showShort(AppUtils.getApp(), "请填写请填写收货人手机号");
                return;
            }
            if (TextUtils.isEmpty(mAddress)) {
                ToastUtil.showShort(AppUtils.getApp(), "请选择地区");
                return;
            }
            if (TextUtils.isEmpty(mDetailAddress)) {
                ToastUtil.showShort(AppUtils.getApp(), "请填写详细地址");
                return;
            }
            // Save builds a new bean, which setResultAndFinish then fills from the form fields.
            bean = new AddressListBean();
            setResultAndFinish();
        }
        if (v == tvDelete) {
            // The operation is marked as delete only when the dialog is confirmed. Then the
            // caller receives the edited bean with operateType 3.
            mExitDialog = new CommonConfirmDialog();
            mExitDialog.initData(new CommonConfirmDialog.InitBean("确定删除该地址吗？", "",
                    "删除", "取消"));
            mExitDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateType = 3;
                    setResultAndFinish();
                }
            });
            mExitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only when initData or a region tap requested region data, so it is
        // destroyed only in that case.
        if (mAddressPresenter != null)
            mAddressPresenter.onDestroy();
    }
}
