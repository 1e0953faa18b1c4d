/*
 * Child row under RunOverLevel0Item holding a type code, a state value and a list of red-packet
 * parent beans.
 */
package com.calvoria.run.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvoria.zbase.bean.RunRedPacketParentBean;

import java.util.List;

public class RunOverLevel1Item implements MultiItemEntity {
    public int type;//1-邀请红包、2-完成红包、3-报名红包
    public int state;//正常状态：type1-group_id、type2-lovetype、type3-score，其它状态：0
    public List<RunRedPacketParentBean> parents;

    /**
     * Keeps the given list reference rather than a copy.
     */
    public RunOverLevel1Item(int type,int state, List<RunRedPacketParentBean> parents) {
        this.type = type;
        this.state = state;
        this.parents = parents;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
