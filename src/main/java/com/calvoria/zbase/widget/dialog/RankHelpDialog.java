/*
 * Centred help dialog built on WillBaseDialog, as wide as 85% of the screen and as tall as its
 * content, with one close image that dismisses it. initView finds the close view that initEvent
 * later depends on, and initData has nothing to load.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ScreenUtils;

public class RankHelpDialog extends WillBaseDialog {


    private Context mContext;
    private ImageView close;

    public RankHelpDialog(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public void initData() {

    }


    @Override
    public int setDialogHeight() {
        return FrameLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setDialogWidth() {
        // 85% of the screen width truncated to an int, so a 1080 px screen gives 918 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.85f);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_rank_help;
    }

    @Override
    public void initEvent() {
        // Closing is the only action here, and nothing is reported to the caller.
        close.setOnClickListener(new View.OnClickListener() {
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


    private void  assignViews(){
      close= (ImageView) getmView().findViewById(R.id.close);
    }
}
