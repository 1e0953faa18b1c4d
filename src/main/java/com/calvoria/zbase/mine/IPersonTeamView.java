/*
 * Single callback that hands the loaded TeamListBean list to the screen.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.bean.TeamListBean;

import java.util.List;

public interface IPersonTeamView {
    void getMyTeam(List<TeamListBean> teamList);

}
