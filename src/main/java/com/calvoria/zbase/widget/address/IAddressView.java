/*
 * View callback through which AddressPresenter delivers the region list after a successful
 * request.
 */
package com.calvoria.zbase.widget.address;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.widget.picker.ThreeViewPickerBean;

import java.util.List;

public interface IAddressView extends BaseActivityView {

    void getAddress(List<ThreeViewPickerBean> list);
}
