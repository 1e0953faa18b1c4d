/*
 * Displays a join-us page: a fixed remote image under a title bar, a back button that closes the
 * screen, and a tvKeFu text that opens a contact page through OpenWeChatCorpUtils with
 * CORP_COMMON. Other screens open it through start, which needs only a Context and passes no
 * extras.
 */
package com.calvoria.mine.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.mine.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.widget.imageview.RatioImageView;

public class JoinsUsActivity extends BaseActivity{
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private RatioImageView ivPic;
    private TextView tvKeFu;

    public static void start(Context context){
        Intent intent = new Intent(context, JoinsUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_us;
    }

    @Override
    public void initData() {
        // The image address is a fixed constant, so the page content never depends on the caller.
        GlideUtils.loadOriginalImageView(this,ivPic,"https://img.example/join_us.png");
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenWeChatCorpUtils.openWeChatCorp(getActivity(), OpenWeChatCorpUtils.CORP_COMMON);
            }
        });
    }

    @Override
    public void initView() {
        // The status bar background is hidden so the layout extends under it. The top padding
        // given to rlTitle below equals the status bar height, which keeps the title row clear of
        // the bar.
        StatusBarUtils.hideStatusBarBackground(this);
        StatusBarUtils.changeDarkBarIcons(this, false);
        rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        rlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this),0,0);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivPic = (RatioImageView) findViewById(R.id.ivPic);
        tvKeFu = (TextView) findViewById(R.id.tvKeFu);
    }


}
