/*
 * Shows a queue of company notices one at a time in a non-cancelable dialog. setData renders the
 * head of the list: its time, title, plain or rich-text content and image strip. Tapping the
 * acknowledge button reports that notice as read through the presenter and removes it from the
 * list. The dialog then renders the next notice, or dismisses when none remain. The list is the
 * caller's own object, so it shrinks as notices are read.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.dialog.adapter.CompanyNoticeImgListAdapter;
import com.calvoria.zbase.widget.dialog.commend.presenter.CompanyNoticeReadPresenter;
import com.tencent.qcloud.tuikit.timcommon.util.DateTimeUtil;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.util.List;

public class CompanyNoticeTipDialog extends WillBaseDialog {

    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvContent;
    private RecyclerView rvImgs;
    private TextView tvKnown;
    private Context context;
    /**
     * The notice at index 0 is the one on screen; read() removes notices from the front.
     */
    private List<RunGroupNoticeListBean> noticeList;
    private CompanyNoticeReadPresenter mCompanyNoticeReadPresenter;

    public CompanyNoticeTipDialog(@NonNull Context context, List<RunGroupNoticeListBean> noticeList) {
        super(context);
        this.context = context;
        this.noticeList = noticeList;
    }


    @Override
    public int getLayoutId() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_company_notice_tip;
    }

    @Override
    public void initData() {
        setData();
        // Created after the first render; read() depends on it, so it has to exist before the
        // first tap.
        mCompanyNoticeReadPresenter = new CompanyNoticeReadPresenter(null);
    }

    @Override
    public void initView() {
        tvTime = getmView().findViewById(R.id.tvTime);
        tvTitle = getmView().findViewById(R.id.tvTitle);
        tvContent = getmView().findViewById(R.id.tvContent);
        tvKnown = getmView().findViewById(R.id.tvKnown);
        rvImgs = getmView().findViewById(R.id.rvImgs);
    }

    @Override
    public void initEvent() {
        tvKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                read();
            }
        });
    }

    private void read() {
        // Reports the notice on screen by its company_id and id before removing it, so the next
        // notice moves to index 0.
        mCompanyNoticeReadPresenter.inform_notice_dialog(noticeList.get(0).company_id,noticeList.get(0).id);
        noticeList.remove(0);
        // With three notices, the first and second taps each show the next notice, and the third
        // tap empties the list and dismisses.
        if(noticeList.size()>0){
            setData();
        }else {
            dismiss();
        }
    }

    private void setData() {
        // A null or empty list dismisses at once instead of drawing anything.
        if (noticeList != null && noticeList.size() != 0) {
            RunGroupNoticeListBean bean = noticeList.get(0);

            try {
                // create_time is read as seconds and converted to milliseconds, so "60" becomes
                // 60000 ms; any failure, such as non-numeric text, falls back to showing the raw
                // string.
                tvTime.setText("发布时间："+ DateTimeUtil.getTimeStringFromMillis(Long.parseLong(bean.create_time) * 1000, "yyyy.MM.dd HH:mm"));
            } catch (Exception e) {
                tvTime.setText("发布时间：" + bean.create_time);
            }
            tvTitle.setText(bean.title);
            // Only the value 2 selects rich-text rendering; any other value shows the content as
            // plain text.
            if (bean.is_rich_text == 2) {
                RichText.initCacheDir(context);
                RichText.from(bean.content).fix(new ImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {
                        System.out.println("");
                    }

                    @Override
                    public void onLoading(ImageHolder holder) {
                        System.out.println("");
                    }

                    @Override
                    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                        System.out.println("");
                        // This is 0 until the view has been laid out, and in that case images keep
                        // their own size.
                        int width = tvContent.getWidth();
                        int height = imageHeight;
                        // scale images wider than the text view down to its width
                        if (width > 0 && imageWidth > width) {
                            // Worked case: a 1200×800 image in a 600 px view becomes 600×400;
                            // multiplying before dividing keeps the integer result exact.
                            height = height * width / imageWidth;
                            imageWidth = width;
                        }
                        holder.setWidth(imageWidth);
                        holder.setHeight(height);
                    }

                    @Override
                    public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
                        System.out.println("");

                    }

                    @Override
                    public void onFailure(ImageHolder holder, Exception e) {
                        System.out.println("");

                    }
                }).clickable(false).into(tvContent);
            } else {
                tvContent.setText(bean.content);
            }
            // Each notice gets a new adapter, so the previous notice's images are dropped; the
            // size from margin_235 is passed to the adapter.
            int max = context.getResources().getDimensionPixelSize(R.dimen.margin_235);
            CompanyNoticeImgListAdapter adapter = new CompanyNoticeImgListAdapter(context, max);
            rvImgs.setAdapter(adapter);

            if (!TextUtils.isEmpty(bean.images)) {
                // images holds a JSON array of strings; an empty field leaves the strip with no
                // items.
                List<String> imgs = WillJsonParseUtils.fromListJson(bean.images, String.class);
                adapter.addAll(imgs);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
