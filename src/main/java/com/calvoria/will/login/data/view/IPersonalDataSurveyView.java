package com.calvoria.will.login.data.view;

import com.calvoria.zbase.base.BaseActivityView;

/**
 *  个人信息设置的View
 */
public interface IPersonalDataSurveyView extends BaseActivityView {

    /**
     *  获取上传头像图片
     *
     * @param face
     */
    void getUploadImage(String face);

    /**
     *  设置生日
     *
     * @param birthday
     */
    void setBirthday(String birthday);

    /**
     *  设置身高
     *
     * @param height
     */
    void setHeight(String height);

    /**
     *  设置体型
     *
     * @param shape
     */
    void setShape(String shape);

    /**
     *  设置体重
     *
     * @param targetWeight
     */
    void setWeight(String targetWeight);

}
