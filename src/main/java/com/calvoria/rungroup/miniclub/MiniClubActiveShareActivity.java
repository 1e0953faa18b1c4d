/*
 * Shows a club's invite-sharer page: it loads a fixed invite image, asks GetShareQrCodePresenter
 * for a share link for this club, and wires three buttons. The club id arrives in a
 * StartMiniClubActiveShareActivity parcelable under the "data" extra and is reused by every later
 * step. The presenter answers through setShareQrCode, which stores the path that the share button
 * needs before it can open MiniClubActiveShareDialog. The "see" button opens the sharer record
 * screen for the same club.
 */
package com.calvoria.rungroup.miniclub;

import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartMiniClubActiveShareActivity;
import com.calvoria.zbase.data.StartMiniClubActiveShareRecordActivity;
import com.calvoria.zbase.miniclub.GetShareQrCodePresenter;
import com.calvoria.zbase.miniclub.IGetShareQrCodeView;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.MiniClubActiveShareDialog;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class MiniClubActiveShareActivity extends BaseActivity implements IGetShareQrCodeView {

    private CommonTitleView titleView;
    private RatioImageView img;
    private TextView tvSee;
    private TextView tvShare;

    private int club_id;
    private GetShareQrCodePresenter mGetShareQrCodePresenter;
    /**
     * Stays null until the presenter calls setShareQrCode, so share taps before that do nothing.
     */
    private String shareQrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_active_share;
    }

    @Override
    public void initView() {
        // initData reads titleView, so the lookups here must run before it.
        titleView = findViewById(R.id.titleView);

        img = findViewById(R.id.img);
        tvSee = findViewById(R.id.tvSee);
        tvShare = findViewById(R.id.tvShare);
    }

    @Override
    public void initData() {
        titleView.setTitleText("邀请分享者");

        StartMiniClubActiveShareActivity data = getIntent().getParcelableExtra("data");
        // The id read here feeds the QR query, the record screen launch and the share dialog.
        club_id = data.club_id;

        // The record button is only made visible when count is exactly 2; for any other count it
        // keeps whatever visibility the layout gives it.
        if (data.count == 2) {
            tvSee.setVisibility(View.VISIBLE);
        }

        String url = "https://images.example/20231215/%E9%82%80%E8%AF%B7%E5%88%86%E4%BA%AB%E8%80%85%E8%AF%A6%E6%83%85.png";
        GlideUtils.loadOriginalImageView(this, img, url);

        mGetShareQrCodePresenter = new GetShareQrCodePresenter(this);
        // The query is built from the club id, so a club_id of 42 gives "clubId=42&share=1". The
        // page path and the leading 1 are passed through as written.
        mGetShareQrCodePresenter.getShareUrl(1, "clubId=" + club_id + "&share=1", "packageMiniClub/pages/activity/invite/index");
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillUriRouter.startAct(getActivity(),
                        "com.calvoria.rungroup.miniclub.MiniClubActiveShareRecordActivity",
                        new StartMiniClubActiveShareRecordActivity(club_id));
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps that come before the QR path has arrived.
                if (shareQrcode != null) {
                    new MiniClubActiveShareDialog(getActivity(), shareQrcode, club_id).show();
                }
            }
        });
    }

    @Override
    public void setShareQrCode(String path) {
        this.shareQrcode = path;
    }
}
