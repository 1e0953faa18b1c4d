/*
 * Shows a centered, content-width reward dialog with a title, body text, optional company line and
 * a banner image, and reports a tap on the receive button to an optional listener before closing.
 * Constructors and setters only store values in fields. initView looks up the views, initData
 * copies the fields into them and initEvent wires the two buttons, so initData and initEvent
 * depend on the view fields that initView assigns.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.GlideUtils;

public class NewRewardDialog extends WillBaseDialog {

    /**
     * Null or empty strings are allowed. initData skips them and leaves whatever text the layout
     * defines, except for company, whose view is hidden instead.
     */
    private String title,content,company,bannerUrl;
    /**
     * Local drawable id used only when bannerUrl is empty; 0 means no fallback image.
     */
    private int bannerRes;
    private OnReceiveClickListener onReceiveClickListener;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCompany;
    private TextView tvReceive;
    private ImageView ivBanner;
    private ImageView ivClose;

    public NewRewardDialog(Context context) {
        super(context);
    }

    private void assignViews() {
        ivBanner = (ImageView) getmView().findViewById(R.id.ivBanner);
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        tvTitle = (TextView) getmView().findViewById(R.id.tvTitle);
        tvContent = (TextView) getmView().findViewById(R.id.tvContent);
        tvCompany = (TextView) getmView().findViewById(R.id.tvCompany);
        tvReceive = (TextView) getmView().findViewById(R.id.tvReceive);

    }

    @Override
    public int getLayoutId() {
        // The back key can close the dialog but a tap outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        return R.layout.dlg_new_reward;
    }

    @Override
    public void initData() {
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }

        if(!TextUtils.isEmpty(company)){
            tvCompany.setText(company);
        }else{
            tvCompany.setVisibility(View.GONE);
        }

        // A non-empty bannerUrl wins over bannerRes. With bannerUrl "" and bannerRes set, the
        // drawable is shown; with bannerUrl empty and bannerRes 0, the layout's own image stays.
        if(!TextUtils.isEmpty(bannerUrl)){
            GlideUtils.loadImageView(getContext(),ivBanner,bannerUrl);
        }else if(bannerRes!=0){
            ivBanner.setImageResource(bannerRes);
        }

    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initEvent() {
        tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still receives the open dialog instance.
                // Without a listener the button only closes the dialog.
                if(onReceiveClickListener!=null){
                    onReceiveClickListener.onReceive(NewRewardDialog.this);
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setBannerRes(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    /**
     * Only updates fields; the views pick the values up when initData runs.
     */
    public void setData(String title, String content, String company,String bannerUrl) {
        this.title = title;
        this.content = content;
        this.company = company;
        this.bannerUrl = bannerUrl;
    }

    public NewRewardDialog(Context context, String title, String content,String company){
        // Passes an empty bannerUrl, so only a bannerRes set later can supply the banner.
        this(context,title,content,company,"");
    }

    public NewRewardDialog(Context context, String title, String content,String company,String bannerUrl) {
        super(context);
        this.title = title;
        this.content = content;
        this.company = company;
        this.bannerUrl = bannerUrl;
    }

    public interface OnReceiveClickListener{
        void onReceive(NewRewardDialog dialog);
    }

    public void setOnReceiveClickListener(OnReceiveClickListener onReceiveClickListener) {
        this.onReceiveClickListener = onReceiveClickListener;
    }
}
