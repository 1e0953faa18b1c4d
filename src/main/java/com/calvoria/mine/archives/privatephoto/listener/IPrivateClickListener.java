/*
 * Callback for a tap on one photo entry, giving the entry, its index and an integer type code.
 */
package com.calvoria.mine.archives.privatephoto.listener;

import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;

/**
 * @描述 私照子布局的 点击事件
 */
public interface IPrivateClickListener {

    void onPrivateClickListener(PrivatePhotoChildBean childBean,int index,int type);
}
