/*
 * Shows a popup strip of photos picked for comparison and reports user actions to one
 * OnContrastListener. Callers add and remove photos through addImg and removeImg. The adapter's
 * list is the only selection state, and the confirm button gets the active style only when addImg
 * leaves exactly two photos. Confirm hands the photos to the listener and empties the list; the
 * close icon and each item's delete icon also notify it. setOnContrastListener must be called
 * before any click, because every handler calls the listener without a null check.
 */
package com.calvoria.mine.archives.privatephoto.contrastpop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.mine.archives.privatephoto.contrastpop.adapter.ContrastAdapter;
import com.calvoria.mine.archives.privatephoto.contrastpop.adapter.ContrastViewHolder;
import com.calvoria.zbase.utils.StringUtils;

import java.util.ArrayList;

/**
 * @描述 对比弹窗
 */
public class ContrastPopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mPopView;
    private EasyRecyclerView mSelectPhoto;
    /**
     * Holds the selected photos; its contents decide the button style and whether confirm does
     * anything.
     */
    private ContrastAdapter mContrastAdapter;
    /**取消*/
    private ImageView ivClose;

    private TextView mTvTitle;
    private TextView mTvConfirm;
    /**
     * Set through setOnContrastListener; it is null until then.
     */
    private OnContrastListener mOnContrastListener;

    public ContrastPopup(Context context) {
        mContext = context;
        init(mContext);
        setPopupWindow();
    }

    private void init(Context context) {
        // Inflated without a parent, so the popup supplies its size through setPopupWindow.
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_contrast, null);
        mTvTitle = mPopView.findViewById(R.id.tv_title);
        mTvConfirm = mPopView.findViewById(R.id.tv_continue);
        mSelectPhoto = (EasyRecyclerView) mPopView.findViewById(R.id.select_photo);

        ivClose = mPopView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        mContrastAdapter = new ContrastAdapter(mContext, new ContrastViewHolder.OnContrastDeleteListener() {
            @Override
            public void onDeleteClick(int pos) {
                // getAdapterPosition gives a negative value when the row is no longer bound; such
                // clicks are ignored.
                if (pos < 0) {
                    return;
                }
                // Passes the count that will remain after removal, not the position: with two
                // photos shown it passes 1. The item id is read before remove, because removing
                // first would shift the positions.
                mOnContrastListener.onDelete(mContrastAdapter.getCount()-1,  mContrastAdapter.getItem(pos).id);
                // Resets the confirm button to its inactive style.
                mTvConfirm.setTextColor(Color.parseColor("#656573"));
                mTvConfirm.setBackgroundResource(R.drawable.bg_f4f4f4_6);
                mContrastAdapter.remove(pos);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Lays the selected thumbnails out in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelectPhoto.setLayoutManager(linearLayoutManager);
        mSelectPhoto.setAdapter(mContrastAdapter);
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Not outside-touchable and not focusable, so a touch outside does not dismiss the popup.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
    }

    public void addImg(PrivatePhotoChildBean photoChildBean) {
        mContrastAdapter.add(photoChildBean);
        // Checks the size after the add: exactly two photos make the button active, and any other
        // count makes it inactive.
        if(mContrastAdapter.getAllData().size() != 2) {
            mTvConfirm.setTextColor(Color.parseColor("#656573"));
            mTvConfirm.setBackgroundResource(R.drawable.bg_f4f4f4_6);
        } else {
            mTvConfirm.setTextColor(Color.parseColor("#77F99B"));
            mTvConfirm.setBackgroundResource(R.drawable.bg_292931_6);
        }
    }

    /**
     * 清除选中
     */
    public void clear() {
        mContrastAdapter.clear();
        mTvConfirm.setTextColor(Color.parseColor("#656573"));
        mTvConfirm.setBackgroundResource(R.drawable.bg_f4f4f4_6);
    }

    @Override
    public void onClick(View view) {
        // Compares by reference against the two views registered in init.
        if (view == ivClose) {
            //取消
            mTvConfirm.setTextColor(Color.parseColor("#656573"));
            mTvConfirm.setBackgroundResource(R.drawable.bg_f4f4f4_6);
            // The listener is told before the list is cleared.
            mOnContrastListener.onCancel();
            mContrastAdapter.clear();
        } else if (view == mTvConfirm) {
            //开始对比
            if(mContrastAdapter.getCount() == 2) {
                // Reached only when exactly two photos are selected; with any other count the
                // confirm click does nothing. The list is cleared after the listener returns.
                mOnContrastListener.onConfirmClick((ArrayList<PrivatePhotoChildBean>) mContrastAdapter.getAllData());
                mContrastAdapter.clear();
            }
        }
    }

    /**
     * 移除图片
     * @param photoChildBean
     */
    public void removeImg(PrivatePhotoChildBean photoChildBean) {
        // Removes by object match and makes the button inactive however many photos remain.
        mContrastAdapter.remove(photoChildBean);
        mTvConfirm.setTextColor(Color.parseColor("#656573"));
        mTvConfirm.setBackgroundResource(R.drawable.bg_f4f4f4_6);
    }

    /**
     * 设置监听
     * @param mOnContrastListener
     */
    public void setOnContrastListener(OnContrastListener mOnContrastListener) {
        this.mOnContrastListener = mOnContrastListener;
    }

    /**
     * 回调接口
     */
    public interface OnContrastListener {
        void onConfirmClick(ArrayList<PrivatePhotoChildBean> contrastParcels);
        void onCancel();
        /**
         * pos receives the remaining count computed in the delete handler, not the index of the
         * removed item.
         */
        void onDelete(int pos, int id);
    }

    public void setTitle(int size) {
        // Shows the size passed in, through the already_chosen string resource; the adapter's
        // count is not used.
        mTvTitle.setText(StringUtils.format(R.string.already_chosen, size));
    }
}
