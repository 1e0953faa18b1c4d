/*
 * View contract receiving the team list and per-row follow status updates.
 */
package com.calvoria.mine.main.view;

import com.calvoria.zbase.data.AllMyTeamBean;

import java.util.List;

public interface IAllMyTeamView {
    void setAllMyTeamList(List<AllMyTeamBean> data);

    void setFollowStatus(int position, int status);
}
