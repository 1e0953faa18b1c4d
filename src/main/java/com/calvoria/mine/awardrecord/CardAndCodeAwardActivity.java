/*
 * Detail screen for an award record, opened through startActForResult with the record in the
 * intent. initView binds the status, number, time, card, code, copy, tip, save and image views by
 * id. initData sets an empty title, a back action that finishes and a customer-service action
 * whose handler is empty. initEvent registers nothing, so none of the bound views reacts to taps.
 */
package com.calvoria.mine.awardrecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.mine.R;
import com.calvoria.mine.awardrecord.bean.AwardRecordBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class CardAndCodeAwardActivity extends BaseActivity {
    private CommonTitleView titleView;
    private TextView state;
    private TextView from;
    private TextView awardNumber;
    private TextView copyAwardNumber;
    private TextView createTime;
    private TextView overTime;
    private TextView card;
    private TextView copyCard;
    private TextView code;
    private TextView copyCode;
    private TextView tip;
    private TextView save;
    private TextView name;
    private SimpleDraweeView img;

    /**
     * Puts the bean under "AwardRecordBean" and starts for result with request code 1; the other
     * award detail launchers use the same key and code.
     */
    public static void startActForResult(Activity activity,AwardRecordBean mAwardRecordBean) {
        Intent intent = new Intent(activity, CardAndCodeAwardActivity.class);
        intent.putExtra("AwardRecordBean",mAwardRecordBean);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cardandcode_award;
    }

    @Override
    public void initData() {
        // The title is blank here; titleView must already be bound by initView.
        titleView.setTitleText("");
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightActionClickListener("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        state = findView(R.id.state);
        name = findView(R.id.name);
        from = findView(R.id.from);
        awardNumber = findView(R.id.awardNumber);
        copyAwardNumber = findView(R.id.copyAwardNumber);
        createTime = findView(R.id.createTime);
        overTime = findView(R.id.overTime);
        card = findView(R.id.card);
        copyCard = findView(R.id.copyCard);
        code = findView(R.id.code);
        copyCode = findView(R.id.copyCode);
        tip = findView(R.id.tip);
        save = findView(R.id.save);
        img = findView(R.id.img);
    }
}
