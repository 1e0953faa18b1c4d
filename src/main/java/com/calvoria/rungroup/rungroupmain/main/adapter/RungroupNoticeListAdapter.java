/*
 * Shows notices as rows of title, creation time and content, one row per RunGroupNoticeListBean.
 * When is_rich_text is 2, the RichText library parses the content and renders it into the content
 * TextView, using an image callback that shrinks wide images to the view's width. Any other value
 * sets the content as plain text. Exceptions thrown while setting up rich text are caught and
 * printed, so a failing notice does not break the bind.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;

/**
 * 跑团 通知列表 adapter
 */
public class RungroupNoticeListAdapter extends RecyclerArrayAdapter<RunGroupNoticeListBean> {
    public RungroupNoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RungroupNoticeListViewHolder(parent);
    }

    public class RungroupNoticeListViewHolder extends BaseViewHolder<RunGroupNoticeListBean> {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;

        public RungroupNoticeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_rungroup_noticelist_layout);
            tvTitle = $(R.id.tvTopMsg);
            tvContent = $(R.id.tvContent);
            tvTime = $(R.id.tvTime);
        }

        @Override
        public void setData(final RunGroupNoticeListBean data) {
            super.setData(data);
            tvTitle.setText(data.title);
            tvTime.setText(data.create_time);
            if (data.is_rich_text == 2) {
                try {
                    // Sets the library's cache directory before rendering; this call repeats on
                    // every rich-text bind.
                    RichText.initCacheDir(getContext());
                    // Only onSizeReady changes image sizes; the other callbacks do no sizing.
                    // clickable(false) turns off the library's click handling before the content
                    // is rendered into tvContent.
                    RichText.from(data.content).fix(new ImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                            System.out.println();
                        }

                        @Override
                        public void onLoading(ImageHolder holder) {
                            System.out.println();
                        }

                        @Override
                        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                            System.out.println();
                            // getWidth returns 0 until the view has been laid out; in that case
                            // images keep their natural size.
                            int textViewWidth = tvContent.getWidth();
                            if (textViewWidth > 0 && imageWidth > textViewWidth) {
                                // Height is scaled by the same factor as width, and multiplying
                                // before dividing limits integer truncation. For example, a
                                // 1200x800 image in a 600 px view becomes 600x400.
                                imageHeight = textViewWidth * imageHeight / imageWidth;
                                imageWidth = textViewWidth;
                            }
                            holder.setWidth(imageWidth);
                            holder.setHeight(imageHeight);
                        }

                        @Override
                        public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
                            System.out.println();
                        }

                        @Override
                        public void onFailure(ImageHolder holder, Exception e) {
                            System.out.println();
                        }
                    }).clickable(false).into(tvContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Content with any is_rich_text value other than 2 is shown as is.
                tvContent.setText(data.content);
            }
        }
    }
}
