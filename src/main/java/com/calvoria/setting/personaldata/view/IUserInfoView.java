/*
 * Callbacks that PersonalDataPresenter drives: picked region and birthday values, the album list,
 * and the outcome of album sorting and profile saving.
 */
package com.calvoria.setting.personaldata.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.PersonAlbumBean;

import java.util.List;

public interface IUserInfoView extends BaseActivityView {
    void setAddress(int type, String province, String city, String area);

    void setBirthday(String birthday);

    void setPersonAlbum(List<PersonAlbumBean> data);

    void albumSortSuccess();

    void updateUserInfoSuccess();

    /**
     * Receives the server's result code; transport failures never call this and only show a toast.
     */
    void updateUserInfoFailed(int code);
}
