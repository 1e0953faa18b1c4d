/*
 * Shows a full-width bottom menu for an album photo with set-as-face, view-large, edit, delete and
 * cancel rows. A constructor flag switches initData into a mode that hides set-as-face, delete and
 * a divider and relabels the edit row. Every click first dismisses the dialog and then, if a
 * listener was set through setOnItemClickListener, calls the method for the tapped row. Cancel has
 * no method, so it only closes the dialog.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;

/**
 * 查看相册图片dialog
 *
 */
public class SeeAlbumDialog extends WillBaseDialog implements View.OnClickListener {

    private LinearLayout llSetFace;
    private LinearLayout llSeeBigImg;
    private LinearLayout llEdit;
    private LinearLayout llDelete;
    private LinearLayout llCancel;
    private TextView tvEdit;
    /**
     * This divider is hidden together with the set-as-face and delete rows when flg is true.
     */
    private View VLine;

    // 为 true 时隐藏设为头像与删除，编辑项改为更换头像
    private boolean flg;

    // 接口对象
    private OnItemClickListener onItemClickListener;

    public SeeAlbumDialog(@NonNull Context context,boolean flg) {
        super(context);
        this.flg = flg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_see_album;
    }

    @Override
    public void initData() {
        // Only true changes the layout; false keeps every row as the layout declares it.
        if (flg == true) {

            llSetFace.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            VLine.setVisibility(View.GONE);
            tvEdit.setText("更换头像");
        }
    }

    @Override
    public void initEvent() {
        llSetFace.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        llCancel.setOnClickListener(this);
        llSeeBigImg.setOnClickListener(this);
    }

    @Override
    public void initView() {
        llSetFace = (LinearLayout) getmView().findViewById(R.id.llSetFace);
        llSeeBigImg = (LinearLayout) getmView().findViewById(R.id.llSeeBigImg);
        llEdit = (LinearLayout) getmView().findViewById(R.id.llEdit);
        llDelete = (LinearLayout) getmView().findViewById(R.id.llDelete);
        llCancel = (LinearLayout) getmView().findViewById(R.id.llCancel);
        tvEdit = (TextView) getmView().findViewById(R.id.tvEdit);
        VLine = getmView().findViewById(R.id.VLine);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first for every row, including cancel, so the listener is called after
        // the dialog has been told to close.
        dismiss();
        if (onItemClickListener != null) {
            // These are separate if blocks rather than else-if, but v can match at most one row,
            // so at most one callback fires per click.
            if (v == llSetFace) {
                onItemClickListener.onSetFaceClick();// 设为头像
            }
            if (v == llSeeBigImg) {
                onItemClickListener.onSeeBigImgClick();// 查看大图
            }
            if (v == llEdit) {
                onItemClickListener.onEditClick();// 编辑
            }
            if (v == llDelete) {
                onItemClickListener.onDeleteClick();// 删除
            }
        }
    }

    @Override
    public int setDialogWidth() {
        // Full width, combined with the BOTTOM gravity below, makes the menu span the screen at
        // its lower edge.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 接口
     */
    public interface OnItemClickListener {

        /**
         * 设为头像
         */
        public void onSetFaceClick();

        /**
         * 查看大图
         */
        public void onSeeBigImgClick();

        /**
         * 编辑
         */
        public void onEditClick();

        /**
         * 删除
         */
        public void onDeleteClick();
    }

    /**
     * This can be called any time before a tap, because onClick reads the field at click time
     * rather than in initEvent.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
