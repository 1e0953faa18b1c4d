/*
 * Callbacks for the club ranking screen, covering four loads: activity types, the rank list, the
 * activity rank and the rank records. Each load has its own failure method. setRecord also passes
 * back an int type, and the activity rank arrives as MiniClubActiveRankResultBean2.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.ClubActiveRankRecordBean;
import com.calvoria.zbase.bean.MiniClubActiveRankResultBean;
import com.calvoria.zbase.bean.MiniClubActiveRankResultBean2;
import com.calvoria.zbase.bean.MiniClubTypeBean;

import java.util.List;

public interface IMiniClubRankView {
    public void setCLubActiveType(List<MiniClubTypeBean> miniClubTypeBeans);
    public void setCLubActiveTypeRecordFailed();
    public void setMiniCLubRank(MiniClubActiveRankResultBean miniClubActiveRankResultBean);
    public void setMiniCLubRankFailed();
    public void setCLubActiveRankFailed();
    public void setRecordFailed();
    void setRecord(List<ClubActiveRankRecordBean> list,int type);
    void setCLubActiveRank(MiniClubActiveRankResultBean2 miniClubActiveRankResultBean);
}
