/*
 * Lets a user pick an organisation type and an intended action before opening the club creation
 * screen. Four image tiles set clubType, and a three-option radio group sets rbType. Both fields
 * are shared between the radio listener and the click handler, and each choice reloads banner
 * images through Glide. ivIntro depends on both fields, because the tiles only replace it while
 * the join option is selected. The create button hands clubType to the creation activity through
 * WillUriRouter.
 */
package com.calvoria.rungroup.miniclub;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartCreateMiniClubActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class JoinQuDongActivity extends BaseActivity implements View.OnClickListener {
    private ConstraintLayout titleView;
    private ImageView ivClose;
    private RadioGroup rgType;
    private ImageView ivClub;
    private ImageView ivSelectClub;
    private ImageView ivVenue;
    private ImageView ivSelectVenue;
    private ImageView ivAssociation;
    private ImageView ivSelectAssociation;
    private ImageView ivBrands;
    private ImageView ivSelectBrands;
    private TextView tvCreate;
    private ImageView ivBg;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView ivIntro;

    /**
     * Set by the tiles: 1 for ivClub, 2 for ivAssociation, 3 for ivVenue and 4 for ivBrands. The
     * value is passed on to the creation screen.
     */
    private int clubType;
    /**
     * Set by the radio group: 1 for rbJoin, 2 for rbCreateActive and 3 for rbHelpTakeIn. The tile
     * handlers only check whether it equals 1.
     */
    private int rbType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_qu_dong;
    }

    @Override
    public void initData() {
        // These defaults match the clubType 1, rbType 1 branch of onClick, and the four images
        // loaded here are the same ones that branch loads.
        clubType = 1;
        rbType = 1;
        // Only the club tick is switched on; the other three ticks and every tile background keep
        // their layout state until a tile is tapped.
        ivSelectClub.setVisibility(View.VISIBLE);

        GlideUtils.loadOriginalImageView(this, ivBg, "https://img.example/h5-img/%E5%85%A5%E9%A9%BB%E5%AE%A1%E6%A0%B8/%E8%83%8C%E6%99%AF.png");
        GlideUtils.loadOriginalImageView(this, iv1, "https://img.example/20260903/371463ad24ce74401ae655037d13b37f.png");
        GlideUtils.loadOriginalImageView(this, iv2, "https://img-cdn.example/20250721/af92dba156bb7ecce91488d85ff47836.png");
        GlideUtils.loadOriginalImageView(this, ivIntro, "https://img-cdn.example/20250721/541b9fa7532ec3d26fb30f097b891bc9.png");

    }

    @Override
    public void initEvent() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For the join option, the intro image depends on the current tile: clubType 1
                // gets its own image, and types 2 to 4 share the one the tile handlers load.
                if (checkedId == R.id.rbJoin) {
                    rbType = 1;
                    if (clubType == 1) {
                        GlideUtils.loadOriginalImageView(getActivity(), ivIntro, "https://img-cdn.example/20250721/541b9fa7532ec3d26fb30f097b891bc9.png");
                    } else {
                        GlideUtils.loadOriginalImageView(getActivity(), ivIntro, "https://img.example/h5-img/%E5%85%A5%E9%A9%BB%E5%AE%A1%E6%A0%B8/3.png");
                    }
                } else if (checkedId == R.id.rbCreateActive) {
                    // The other two options load a fixed intro image whatever clubType is, and
                    // later tile taps leave that image alone.
                    rbType = 2;
                    GlideUtils.loadOriginalImageView(getActivity(), ivIntro, "https://img.example/h5-img/%E5%85%A5%E9%A9%BB%E5%AE%A1%E6%A0%B8/4.png");
                } else if (checkedId == R.id.rbHelpTakeIn) {
                    rbType = 3;
                    GlideUtils.loadOriginalImageView(getActivity(), ivIntro, "https://img.example/h5-img/%E5%85%A5%E9%A9%BB%E5%AE%A1%E6%A0%B8/5.png");
                }
            }
        });
        ivClose.setOnClickListener(this);
        ivClub.setOnClickListener(this);
        ivVenue.setOnClickListener(this);
        ivAssociation.setOnClickListener(this);
        ivBrands.setOnClickListener(this);
        tvCreate.setOnClickListener(this);

    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        titleView = findViewById(R.id.titleView);
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivClose = findViewById(R.id.ivClose);
        rgType = findViewById(R.id.rgType);
        ivClub = findViewById(R.id.ivClub);
        ivSelectClub = findViewById(R.id.ivSelectClub);
        ivVenue = findViewById(R.id.ivVenue);
        ivSelectVenue = findViewById(R.id.ivSelectVenue);
        ivAssociation = findViewById(R.id.ivAssociation);
        ivSelectAssociation = findViewById(R.id.ivSelectAssociation);
        ivBrands = findViewById(R.id.ivBrands);
        ivSelectBrands = findViewById(R.id.ivSelectBrands);
        tvCreate = findViewById(R.id.tvCreate);
        ivBg = findViewById(R.id.ivBg);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        ivIntro = findViewById(R.id.ivIntro);
    }

    @Override
    public void onClick(View v) {
        // Independent ifs, each matching one view; the close branch finishes the activity without
        // returning early.
        if (v == ivClose) {
            finish();
        }
        // Each tile branch shows its own tick and hides the other three. It gives its own tile the
        // stroke drawable, and resource id 0 clears the others' backgrounds.
        if (v == ivClub) {
            clubType = 1;
            ivSelectClub.setVisibility(View.VISIBLE);
            ivSelectVenue.setVisibility(View.GONE);
            ivSelectAssociation.setVisibility(View.GONE);
            ivSelectBrands.setVisibility(View.GONE);
            ivClub.setBackgroundResource(R.drawable.stoke_292931_99_2);
            ivVenue.setBackgroundResource(0);
            ivAssociation.setBackgroundResource(0);
            ivBrands.setBackgroundResource(0);

            GlideUtils.loadOriginalImageView(this, iv1, "https://img.example/20260903/371463ad24ce74401ae655037d13b37f.png");
            GlideUtils.loadOriginalImageView(this, iv2, "https://img-cdn.example/20250721/af92dba156bb7ecce91488d85ff47836.png");
            // For example, with rbType 2, tapping this tile swaps iv1 and iv2 while ivIntro keeps
            // the image chosen by the radio option.
            if (rbType == 1) {
                GlideUtils.loadOriginalImageView(this, ivIntro, "https://img-cdn.example/20250721/541b9fa7532ec3d26fb30f097b891bc9.png");
            }
        }
        // The association, venue and brands branches load identical iv1, iv2 and intro images.
        // They differ only in the clubType value and which tile is highlighted.
        if (v == ivAssociation) {
            clubType = 2;
            ivSelectClub.setVisibility(View.GONE);
            ivSelectVenue.setVisibility(View.GONE);
            ivSelectAssociation.setVisibility(View.VISIBLE);
            ivSelectBrands.setVisibility(View.GONE);
            ivClub.setBackgroundResource(0);
            ivVenue.setBackgroundResource(0);
            ivAssociation.setBackgroundResource(R.drawable.stoke_292931_99_2);
            ivBrands.setBackgroundResource(0);

            GlideUtils.loadOriginalImageView(this, iv1, "https://img.example/20260903/c0d01141bf463ea23cb91e13bf56f0b4.png");
            GlideUtils.loadOriginalImageView(this, iv2, "https://img-cdn.example/20250723/ff2878e6d1d1afe5652a3972d6433431.png");
            if (rbType == 1) {
                GlideUtils.loadOriginalImageView(this, ivIntro, "https://img.example/h5-img/%E5%85%A5%E9%A9%BB%E5%AE%A1%E6%A0%B8/3.png");
            }
        }
        if (v == ivVenue) {
            clubType = 3;
            ivSelectClub.setVisibility(View.GONE);
            ivSelectVenue.setVisibility(View.VISIBLE);
            ivSelectAssociation.setVisibility(View.GONE);
            ivSelectBrands.setVisibility(View.GONE);
            ivClub.setBackgroundResource(0);
            ivVenue.setBackgroundResource(R.drawable.stoke_292931_99_2);
            ivAssociation.setBackgroundResource(0);
            ivBrands.setBackgroundResource(0);

            GlideUtils.loadOriginalImageView(this, iv1, "https://img.example/20260903/c0d01141bf463ea23cb91e13bf56f0b4.png");
            GlideUtils.loadOriginalImageView(this, iv2, "https://img-cdn.example/20250723/ff2878e6d1d1afe5652a3972d6433431.png");
            if (rbType == 1) {
                GlideUtils.loadOriginalImageView(this, ivIntro, "https://img.example/h5-img/%E5%85%A5%E9%A9%BB%E5%AE%A1%E6%A0%B8/3.png");
            }
        }
        // As in the branches above, the tile backgrounds and ticks are reset here so that exactly
        // one tile looks selected after any tap.
        if (v == ivBrands) {
            clubType = 4;
            ivSelectClub.setVisibility(View.GONE);
            ivSelectVenue.setVisibility(View.GONE);
            ivSelectAssociation.setVisibility(View.GONE);
            ivSelectBrands.setVisibility(View.VISIBLE);
            ivClub.setBackgroundResource(0);
            ivVenue.setBackgroundResource(0);
            ivAssociation.setBackgroundResource(0);
            ivBrands.setBackgroundResource(R.drawable.stoke_292931_99_2);
            GlideUtils.loadOriginalImageView(this, iv1, "https://img.example/20260903/c0d01141bf463ea23cb91e13bf56f0b4.png");
            GlideUtils.loadOriginalImageView(this, iv2, "https://img-cdn.example/20250723/ff2878e6d1d1afe5652a3972d6433431.png");
            if (rbType == 1) {
                GlideUtils.loadOriginalImageView(this, ivIntro, "https://img.example/h5-img/%E5%85%A5%E9%A9%BB%E5%AE%A1%E6%A0%B8/3.png");
            }
        }
        if (v == tvCreate) {
            // The target is named by its class-name string, so renaming CreateMiniClubActivity
            // needs this string changed too. The second constructor argument is passed as null.
            WillUriRouter.startAct(this, "com.calvoria.rungroup.miniclub.CreateMiniClubActivity", new StartCreateMiniClubActivity(clubType, null));
        }
    }
}
