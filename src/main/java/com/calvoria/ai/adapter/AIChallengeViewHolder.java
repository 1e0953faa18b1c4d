/*
 * Fills one challenge record row with a cover image, user name, month-day date, result figure and
 * win or lose badge. The adapter calls setData on each bind and rows are recycled, so every view
 * is set again on each call.
 */
package com.calvoria.ai.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ChallengeListData;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AIChallengeViewHolder extends BaseViewHolder<ChallengeListData> {

    private SimpleDraweeView mFace;
    private TextView mUserName;
    private TextView mTime;
    private ImageView mState;
    private TextView mScore;

    public AIChallengeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_ai_challenge);

        mFace = $(R.id.face);
        mUserName = $(R.id.userName);
        mTime = $(R.id.time);
        mState = $(R.id.state);
        mScore = $(R.id.score);
    }

    @Override
    public void setData(final ChallengeListData data) {
        super.setData(data);
        // An empty or null face shows the bundled default banner, so no remote load is attempted.
        if (TextUtils.isEmpty(data.face)) {
            FrescoUtil.loadResPic(mFace, R.drawable.default_banner);
        } else {
            FrescoUtil.load(data.face, mFace, 694, 260);
        }
        mUserName.setText(data.username);
        try {
            // Takes characters 5–6 and 8–9 of created_at, as in a yyyy-MM-dd prefix, to build
            // MM月dd日. A null or too-short string throws and falls into the catch, which formats
            // start_time with the same pattern; start_time is multiplied by 1000 there to turn
            // seconds into milliseconds.
            mTime.setText(data.created_at.substring(5,7)
                    + "月" + data.created_at.substring(8, 10) + "日");
        } catch (Exception e) {
            e.printStackTrace();
            mTime.setText(TimeUtils.millisToString(data.start_time * 1000L, new SimpleDateFormat("MM月dd日", Locale.getDefault())));
        }

        // The score in 分 appears only when timing and distance_num are both zero or less.
        // Otherwise a positive timing shows distance in 米, and a positive distance_num alone shows
        // work_time through DateUtils.secToTime.
        if (data.timing <= 0 && data.distance_num <= 0) {
            mScore.setText(data.score + "分");
        } else {
            if (data.timing > 0) {
                mScore.setText(data.distance + "米");
            } else  {
                mScore.setText(DateUtils.secToTime(data.work_time));
            }
        }
        // Only is_win equal to 1 shows the win badge; every other value shows lose.
        if (data.is_win == 1) {
            mState.setImageResource(R.drawable.ai_challenge_win);
        } else {
            mState.setImageResource(R.drawable.ai_challenge_lose);
        }
    }
}
