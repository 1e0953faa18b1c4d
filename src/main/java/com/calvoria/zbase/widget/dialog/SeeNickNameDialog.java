/*
 * Shows a nickname and a picture in a dialog, with a button that closes it and an icon that copies
 * the nickname to the clipboard. The constructor only stores nickName and pic. initView looks up
 * the four views, and initData and initEvent read them, so initView has to run before either of
 * those.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.GlideUtils;

public class SeeNickNameDialog extends WillBaseDialog {

    private TextView tvConfirm;
    private TextView tvName;
    private ImageView ivPic;
    private ImageView ivCopy;

    private String nickName;
    private String pic;

    public SeeNickNameDialog(Context context,String nickName, String pic) {
        super(context);
        this.nickName = nickName;
        this.pic = pic;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_see_nickname;
    }

    @Override
    public void initData() {
        tvName.setText(nickName);
        // pic is passed as it was given to the constructor, with ivPic as the target view.
        GlideUtils.loadCircleImage(getContext(),ivPic,pic);
    }

    @Override
    public void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the stored nickName rather than the text shown in tvName, and builds the
                // third argument from the same name.
                CopyUtils.copyTextToClipBoard(getContext(),nickName,"已复制用户名字："+nickName);
            }
        });
    }

    @Override
    public void initView() {
        ivPic = getmView().findViewById(R.id.ivPic);
        ivCopy = getmView().findViewById(R.id.ivCopy);
        tvName = getmView().findViewById(R.id.tvName);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
    }
}
