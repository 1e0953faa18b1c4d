/*
 * Lists sport level rows either for the current user (club_id 0) or for a member within a club,
 * and lets each row's level be changed through a one-column picker. initData loads rows through
 * UserLevelPresenter into setActiveLevels. A tap goes through onItemClick to showPicker, and a
 * pick there sends setUserLevel. In club mode a successful save reloads the list and restores the
 * scroll position, while in own mode the row changes locally at pick time.
 */
package com.calvoria.rungroup.miniclub;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubActiveTypeListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubActiveLevelBean;
import com.calvoria.zbase.data.StartEditActiveLevelActivity;
import com.calvoria.zbase.mine.IUserLevelView;
import com.calvoria.zbase.mine.UserLevelPresenter;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.picker.OneViewPicker;

import java.util.List;

public class EditActiveLevelActivity extends BaseActivity implements IUserLevelView, ClubActiveTypeListAdapter.OnItemClick {

    //活动的类型   1 羽毛球 其他 2
    private int pickerType;
    private int club_id;
    private int user_id;
    private int often_id;
    private ImageView ivClose;
    private TextView tvTitle;
    private RecyclerView rvList;
    private ClubActiveTypeListAdapter adapter;
    private UserLevelPresenter mUserLevelPresenter;
    /**
     * setUserLevelSuccess sets this so that the next setActiveLevels scrolls back by scrollY and
     * then clears it.
     */
    private boolean scrollToLastPosition;
    private LinearLayout llIntro;
    /**
     * Picker choices for the type named 羽毛球. Stored levels carry an extra L prefix that these
     * entries lack.
     */
    private String[] yuMaoQiuLevel = new String[]{"0.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9"};
    private String[] othersLevel = new String[]{"萌新", "入门", "进阶", "专业"};
    private int scrollY=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_level;
    }

    @Override
    public void initData() {
        StartEditActiveLevelActivity startBean = getIntent().getParcelableExtra("data");
        club_id = startBean.club_id;
        user_id = startBean.user_id;
        often_id = startBean.often_id;
        if (club_id > 0) {
            tvTitle.setText("修改成员运动等级");
        } else {
            tvTitle.setText("运动等级");
        }
        adapter = new ClubActiveTypeListAdapter(this, club_id == 0, this);
        rvList.setAdapter(adapter);
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#1A292931"), 1, 0, 0);
        rvList.addItemDecoration(decoration);
        mUserLevelPresenter = new UserLevelPresenter(this);
        // When the start bean has no user id, the id stored under UID is used instead; the default
        // "0" parses to 0.
        if (user_id == 0) {
            user_id = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID"
                    , "0"));
        }
        mUserLevelPresenter.getUserLevel(user_id, club_id, often_id);
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveLevelIntroActivity.startAct(getActivity());
            }
        });
    }

    @Override
    public void initView() {
        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvTitle);
        llIntro = findViewById(R.id.llIntro);
        rvList = findViewById(R.id.rvList);
    }


    @Override
    public void onItemClick(int position, String type_name, String level) {
        String tags[];
        level = TextUtils.isEmpty(level) ? "" : level;
        // Only a type name equal to 羽毛球 after trimming gets the numeric list. Its stored level
        // drops its first character, so "L2.5" becomes "2.5" to match an entry. Any other name,
        // empty included, uses othersLevel.
        if (!TextUtils.isEmpty(type_name) && type_name.trim().equals("羽毛球")) {
            tags = yuMaoQiuLevel;
            pickerType = 1;
            if (level.length() > 0) {
                level = level.substring(1);
            }
        } else {
            tags = othersLevel;
            pickerType = 2;
        }
        showPicker(position, type_name, level, tags);
    }

    @Override
    public void setActiveLevels(List<ClubActiveLevelBean> data) {
        adapter.addAll(data);
        if(scrollToLastPosition){
            scrollToLastPosition=false;
            // Posting waits until the new rows are laid out. The list was cleared first, so
            // scrolling by the saved offset brings it back near the old spot.
            rvList.post(()->rvList.scrollBy(0,scrollY));
        }
    }

    @Override
    public void setActiveLevelsFailed() {

    }

    @Override
    public void setUserLevelSuccess() {
        // Only club mode reloads, because in own mode the row was already changed in the picker
        // callback.
        if (club_id > 0) {
            // The offset is read before clearing, since a cleared list has nothing to scroll.
            scrollY = rvList.computeVerticalScrollOffset();
            adapter.clear();
            mUserLevelPresenter.getUserLevel(user_id, club_id, often_id);
            scrollToLastPosition=true;
        }
    }

    private void showPicker(int position, String type_name, String level, String[] tags) {
        OneViewPicker picker = new OneViewPicker(getActivity(), tags, "请选择" + type_name + "等级");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if(pickerType==1){ //羽毛球等级加L前缀
                    // Adds back the L prefix that onItemClick stripped, so picking "3.5" saves
                    // "L3.5".
                    item = "L" + item;
                }
                if (club_id == 0) {
                    // In own mode the row changes at once, without waiting for the server.
                    ClubActiveLevelBean bean = adapter.getItem(position);
                    bean.levels = item;
                    adapter.notifyItemChanged(position);
                }
                // The save is sent in both modes, using the tapped row's type_id.
                mUserLevelPresenter.setUserLevel(user_id, club_id, item,
                        adapter.getItem(position).type_id, often_id);
            }
        });
        // Preselects the row's current level, with any L prefix already removed.
        picker.setSelectedItem(level);
    }
}
