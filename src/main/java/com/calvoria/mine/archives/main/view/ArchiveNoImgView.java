/*
 * A widget that only inflates the view_archive_noimg layout through BaseWidget. Its view and event
 * hooks are empty, so the host attaches any click handling, as the archives screen does.
 */
package com.calvoria.mine.archives.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calvoria.mine.R;
import com.calvoria.zbase.base.BaseWidget;

public class ArchiveNoImgView extends BaseWidget {
    @Override
    public int getLayoutId() {
        return R.layout.view_archive_noimg;
    }

    public ArchiveNoImgView(Context context) {
        super(context);
    }

    public ArchiveNoImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initView() {

    }

    @Override
    public void initInnerEvent() {

    }

}
