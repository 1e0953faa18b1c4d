/*
 * A header row widget that shows a remote image, a title and a content line, and can make the
 * image open a profile screen. initView caches the three child views from getView(), and every
 * setter writes through those cached fields. The setters therefore must run only after initView
 * has filled the fields, or they hit null references.
 */
package com.calvoria.zbase.widget.itemview.dynamicitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.WillUriRouter;

public class CommonHeaderItem extends BaseWidget {

    private SimpleDraweeView mHeaderView;
    private TextView mTitle;
    private TextView mContent;


    public CommonHeaderItem(Context context) {
        super(context);
    }

    public CommonHeaderItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_header;
    }

    @Override
    public void initView() {
        mHeaderView=(SimpleDraweeView)getView().findViewById(R.id.headView);
        mTitle=(TextView)getView().findViewById(R.id.title);
        mContent=(TextView)getView().findViewById(R.id.content);
    }

    @Override
    public void initInnerEvent() {

    }

    public void setContent(String content){
        mContent.setText(content);
    }

    public void setHeaderView(String url){
        // FrescoUtil receives the URL with the fixed arguments 60 and 60, so every header image is
        // requested the same way whatever the source.
        FrescoUtil.load(url,mHeaderView,60,60);
    }

    /**
     * Setting a listener replaces any earlier one on the image. The uid is captured when this
     * method is called, so a reused row needs a fresh call to point at a different user.
     */
    public void setHeaderViewClick(final int uid){
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen is named by a class-name string rather than a class reference,
                // and the uid travels inside a StartPersonalInfoActivity object.
                WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(uid));
            }
        });
    }


    public void setTitle(String title){
        mTitle.setText(title);
    }
}
