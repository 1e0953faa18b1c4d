/*
 * Bottom-anchored, full-width sheet for picking what to create for a club: an activity, a match, a
 * group-buy, a lottery or goods. Four of the five entries are shown only when their constructor
 * flag equals 1; initData never touches the activity entry, so it stays as laid out. A single
 * onClick handles every tap by comparing the clicked view with each stored field. Each tap opens a
 * web page or a mini program whose address is built from club_id, then dismisses the dialog.
 * initView must run before initData and initEvent, because both dereference the views it finds.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class SelectActiveTypeDialog extends WillBaseDialog implements View.OnClickListener {

    private TextView tv1;
    private ImageView ivClose;
    private ImageView ivCreateActive;
    private ImageView ivCreateMatch;
    private ImageView ivCreateCoupon;
    private ImageView ivCreateLottery;
    private ImageView ivCreateGoods;
    /**
     * Club identifier that is appended to every web URL and to the mini program path.
     */
    private int club_id;
    /**
     * Used only in the activity URL, as its last path segment.
     */
    private int is_search;
    /**
     * Kept so that clicks can start WebViewActivity and open the mini program from the context the
     * dialog was built with.
     */
    private Context context;
    /**
     * These four flags each gate one entry. Only exactly 1 shows the entry; any other value, such
     * as 0 or 2, hides it.
     */
    private int create_match;
    private int create_group_pay;
    private int create_lottery;
    private int create_goods;

    public SelectActiveTypeDialog(Context context,int club_id,int is_search,
                                  int create_match,int create_group_pay,int create_lottery,int create_goods) {
        super(context);
        this.context = context;
        this.club_id = club_id;
        this.is_search = is_search;
        this.create_match = create_match;
        this.create_group_pay = create_group_pay;
        this.create_lottery = create_lottery;
        this.create_goods = create_goods;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_select_active_type;
    }

    @Override
    public void initData() {
        // GONE, unlike INVISIBLE, also removes a hidden entry from layout, so it takes no space
        // and cannot be tapped.
        if(create_match == 1){
            ivCreateMatch.setVisibility(View.VISIBLE);
        }else{
            ivCreateMatch.setVisibility(View.GONE);
        }
        if(create_group_pay == 1){
            ivCreateCoupon.setVisibility(View.VISIBLE);
        }else{
            ivCreateCoupon.setVisibility(View.GONE);
        }
        if(create_lottery == 1){
            ivCreateLottery.setVisibility(View.VISIBLE);
        }else{
            ivCreateLottery.setVisibility(View.GONE);
        }
        if(create_goods == 1){
            ivCreateGoods.setVisibility(View.VISIBLE);
        }else{
            ivCreateGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        ivCreateActive.setOnClickListener(this);
        ivCreateMatch.setOnClickListener(this);
        ivCreateCoupon.setOnClickListener(this);
        ivCreateLottery.setOnClickListener(this);
        ivCreateGoods.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv1 = getmView().findViewById(R.id.tv1);
        ivClose = getmView().findViewById(R.id.ivClose);
        ivCreateActive = getmView().findViewById(R.id.ivCreateActive);
        ivCreateMatch = getmView().findViewById(R.id.ivCreateMatch);
        ivCreateCoupon = getmView().findViewById(R.id.ivCreateCoupon);
        ivCreateLottery = getmView().findViewById(R.id.ivCreateLottery);
        ivCreateGoods = getmView().findViewById(R.id.ivCreateGoods);
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-if, but each field holds a view found under a
        // different id, so at most one branch matches a given tap.
        if(v == ivClose){//关闭
            dismiss();
        }
        if(v ==ivCreateActive){//创建活动
            // Appends the literal segments "1/0/" and then club_id and is_search. For example,
            // club_id 42 and is_search 0 add "1/0/42/0" to the base URL.
            WebViewActivity.startFromInside(context,
                    WebViewUrls.URL_CREATE_CLUB_ACTIVE+"1/0/"+club_id+"/"+is_search,"","");
            dismiss();
        }
        if(v == ivCreateMatch){//创建比赛
            // club_id goes in as a query parameter, so club_id 42 ends the path with
            // "&club_id=42".
            String path = "/packageMatch/pages/index/index?from=build&club_id="+club_id;
            String id = "YOUR_MINI_PROGRAM_ID";
            OpenAppUtils.openMiniProgramWithPrompt(context,
                    id, path);
            dismiss();
        }
        if(v == ivCreateCoupon){//创建拼团
            // The group-buy, lottery and goods pages each take club_id as the only suffix after
            // their base URL.
            WebViewActivity.startFromInside(context,
                    WebViewUrls.URL_CREATE_CLUB_GROUP_BY+club_id,"","");
            dismiss();
        }
        if(v == ivCreateLottery){//创建抽奖
            WebViewActivity.startFromInside(context,
                    WebViewUrls.URL_CREATE_CLUB_LOTTER+club_id,"","");
            dismiss();
        }
        if(v == ivCreateGoods){//创建商品
            WebViewActivity.startFromInside(context,
                    WebViewUrls.URL_CLUB_CREATE_GOODS+club_id,"","");
            dismiss();
        }
    }

    /**
     * Together with the MATCH_PARENT width below, this places the sheet along the bottom edge
     * across the whole width.
     */
    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
