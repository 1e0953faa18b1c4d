/*
 * Lets the user pick one report reason from a server-supplied list before moving to the evidence
 * screen. The caller packs the target user's id, name, avatar and block state into the intent
 * through startAct, and initData reads them back. The presenter's getReportTitle callback fills
 * the list. A tap on a row records that reason's type and content and restyles the next button.
 * The next button then forwards all of these values to IMReportStep2Activity.
 */
package com.calvoria.zbase.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.IMReportTitleBean;
import com.calvoria.zbase.im.adapter.IMReportTitleListAdapter;
import com.calvoria.zbase.im.presenter.IMGetReportPresenter;
import com.calvoria.zbase.im.view.IMGetReportView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class IMReportStep1Activity extends BaseActivity implements IMGetReportView {

    private CommonTitleView titleView;
    private RecyclerView rvList;
    private IMReportTitleListAdapter mIMReportTitleListAdapter;
    private TextView tvNext;
    /**
     * Carried unchanged through to the later report screens, together with name, face and
     * black_type.
     */
    private String to_user_id;
    private String name;
    private String face;
    private int black_type;
    private IMGetReportPresenter mIMGetReportPresenter;
    /**
     * Type of the chosen reason. It stays 0 until a row is tapped, and the next button uses that 0
     * to mean nothing is chosen.
     */
    private int type;
    private String content;

    public static void startAct(Context context, String to_user_id, String name, String face, int black_type) {
        Intent intent = new Intent(context, IMReportStep1Activity.class);
        intent.putExtra("to_user_id", to_user_id);
        intent.putExtra("name", name);
        intent.putExtra("face", face);
        intent.putExtra("black_type", black_type);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_im_report_step1;
    }

    /**
     * Uses titleView and rvList, so it relies on initView having bound the views first.
     */
    @Override
    public void initData() {
        titleView.setTitleText("私信举报");
        to_user_id  = getIntent().getStringExtra("to_user_id");
        name = getIntent().getStringExtra("name");
        face = getIntent().getStringExtra("face");
        black_type = getIntent().getIntExtra("black_type",0);
        mIMReportTitleListAdapter = new IMReportTitleListAdapter(this);
        rvList.setAdapter(mIMReportTitleListAdapter);
        final int margin= getResources().getDimensionPixelSize(R.dimen.margin_14);
        // Draws a one-pixel line between rows, inset by margin_14 on both sides.
        final DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1,margin,margin);
        // Leaves out the line under the final row.
        itemDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(itemDecoration);
        mIMGetReportPresenter = new IMGetReportPresenter(this);
        // The fetched reasons come back through getReportTitle and are appended to the adapter.
        mIMGetReportPresenter.getReportTitle();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reads the adapter, so initData must create it before this listener is attached.
        mIMReportTitleListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                type = mIMReportTitleListAdapter.getItem(position).type;
                content = mIMReportTitleListAdapter.getItem(position).content;
                // Sets the flag on every row, true only at the tapped index, so exactly one row
                // appears selected. With 4 rows and a tap at 2, the flags become false, false,
                // true, false.
                for(int i=0;i< mIMReportTitleListAdapter.getAllData().size();i++){
                    mIMReportTitleListAdapter.getItem(i).select = i==position;

                }
                mIMReportTitleListAdapter.notifyDataSetChanged();
                changeNext();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks navigation until a reason with a positive type has been tapped. A reason
                // whose own type is 0 or less can never be sent on.
                if(type>0){
                    IMReportStep2Activity.startAct(getActivity(),to_user_id,name,face,type,content,black_type);
                }
            }
        });
    }

    /**
     * Switches the button to its active style. Nothing switches it back, because once a row is
     * chosen some row always stays selected.
     */
    private void changeNext(){
        tvNext.setBackgroundResource(R.drawable.bg_292931_round99);
        tvNext.setTextColor(Color.parseColor("#77F99B"));
    }
    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        tvNext = findViewById(R.id.tvNext);

    }


    @Override
    public void getReportTitle(List<IMReportTitleBean> listData) {
        // Appends rather than replaces, so a second delivery would list the reasons twice.
        mIMReportTitleListAdapter.addAll(listData);
    }
}
