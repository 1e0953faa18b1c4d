/*
 * Inflates a layout holding a content TextView and an expand label, and collapses the content to
 * maxLine lines with a trailing "..." when it overflows. setContent sets the text and posts a
 * check that runs after layout, once line counts are known; the check shows or hides the label and
 * trims the last visible line to leave room for it. Tapping the label toggles between the full and
 * the collapsed text and reports each change to the OnExpandListener. The flags and label texts
 * are read later, so set them before setContent or before the first tap.
 */
package com.calvoria.zbase.widget.expandabletextview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;

public class ExpandableView extends LinearLayout {

    private View v;
    private TextView tvContent;
    private TextView tvExpand;
    private boolean openStatus;
    /**
     * Never below 2, because setMaxLine accepts only larger values; the trim step reads line
     * maxLine - 2.
     */
    private int maxLine = 2;
    private String tempStr;

    //内容
    private String content;
    private boolean expandable;
    private boolean canOpen = true;
    private String clips ="";

    //展开之前显示的文字
    private String openedTxt = "展开";
    //闭合之前显示的文字
    private String closedTxt = "收起";
    //是否展开
    private boolean opened;
    //是否只展开不收起
    private boolean onlyOpen;
    public ExpandableView(Context context) {
        super(context);
        initView();
    }

    public ExpandableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        v = LayoutInflater.from(getContext()).inflate(R.layout.view_expandable_textview, this, true);
        tvContent = v.findViewById(R.id.tvContent);
        tvExpand = v.findViewById(R.id.tvExpand);
        //根据是否展开设置行数
        if(opened){
            tvContent.setMaxLines(Integer.MAX_VALUE);
        }else{
            tvContent.setMaxLines(maxLine);
        }
        tvExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With canOpen false, a tap only notifies the listener with true and leaves the
                // text unchanged.
                if(!canOpen) {
                    //点击展开
                    if (mOnExpandListener != null) {
                        mOnExpandListener.isExpand(true);
                    }
                    return;
                }
                if(expandable) {
                    openStatus = !openStatus;
                    if (openStatus) {//展开
                        tvExpand.setText(closedTxt);
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        // The full content is set again because the collapsed path may have
                        // replaced the text with a trimmed copy.
                        tvContent.setText(content + "\n");
                        if (mOnExpandListener != null) {
                            mOnExpandListener.isExpand(true);
                        }
                        //防止onlyOpen并且收起
                        if (onlyOpen) {
                            tvExpand.setVisibility(GONE);
                        }
                    } else {//收起
                        tvExpand.setText(clips + openedTxt);
                        tvContent.setMaxLines(maxLine);
                        // Running setContent again restores the full text and trims it once more
                        // after layout.
                        setContent(content);
                        if (mOnExpandListener != null) {
                            mOnExpandListener.isExpand(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 收起展开的状态监听
     */
    private OnExpandListener mOnExpandListener;

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    public interface OnExpandListener {
        void isExpand(boolean isExpand);
    }


    public void setContent(String content) {
        this.content = content;
        //设置行数
        if (opened) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvContent.setMaxLines(maxLine);
        }

        tvContent.setText(content);
        //默认收起
        openStatus = false;
        // Posted so it runs after tvContent is laid out; getLineCount and getLayout are only
        // meaningful then.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                //直接展开
                if(opened){
                    tvExpand.setVisibility(GONE);
                    return;
                }
                if(tvContent.getLineCount()> maxLine){
                    expandable = true;
                    tvExpand.setText(clips + openedTxt);
                    tvExpand.setVisibility(VISIBLE);
                    //为了产生展开或者闭合的文字,这里需要对字符串进行裁剪
                    int start = tvContent.getLayout().getLineEnd(maxLine - 2);
                    int end = tvContent.getLayout().getLineEnd(maxLine - 1);
                    tempStr = tvContent.getText().subSequence(start, end).toString();
                    TextPaint paint = tvContent.getPaint();
                    float lineWidth = tvContent.getWidth();
                    float textWidth = paint.measureText(tempStr);
                    // Room kept for the label: the width of three dots plus a dimension resource.
                    float clipWidth = paint.measureText("...") + getResources().getDimensionPixelSize(R.dimen.margin_40);
                    //需要裁剪
                    if ((lineWidth - textWidth < clipWidth)) {
                        for (int i = tempStr.length() - 1; i >= 0; i--) {
                            end = end - 1;
                            tempStr = tvContent.getText().subSequence(start, end).toString();
                            float delta = lineWidth - paint.measureText(tempStr);
                            //计算出上一行的文字需要为展开或者闭合的文字留下的空间
                            if (delta >= clipWidth) {
                                tempStr = tvContent.getText().subSequence(0, end).toString();
                                tvContent.setText(tempStr + "...");
                                break;
                            }
                        }
                    }
                }else{
                    expandable = false;
                    tvExpand.setVisibility(GONE);
                }
            }
        });


    }

    /**
     * 收起时显示的最大行数，只接受大于2的值
     */
    public void setMaxLine(int maxLine) {
        if(maxLine >2){
            this.maxLine = maxLine;
        }
    }

    public void setTextSize(float size){
        tvExpand.setTextSize(size);
        tvContent.setTextSize(size);
    }

    public void setExpandTextColor(int color){
        tvExpand.setTextColor(color);
    }
    public void setTextColor(int color){
        tvContent.setTextColor(color);
    }
    public void setOpenedText(String openedTxt) {
        this.openedTxt = openedTxt;
    }
    public void setClosedText(String closedTxt) {
        this.closedTxt = closedTxt;
    }
    /**
     * Read by setContent and its posted check, so set it before calling setContent.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public void setOnlyOpen(boolean onlyOpen) {
        this.onlyOpen = onlyOpen;
    }
}
