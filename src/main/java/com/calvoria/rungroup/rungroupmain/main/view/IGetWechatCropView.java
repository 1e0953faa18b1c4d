/*
 * Standalone single callback whose only data is an image URL string.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

public interface IGetWechatCropView {
    void getWechatCrop(String imgUrl);
}
