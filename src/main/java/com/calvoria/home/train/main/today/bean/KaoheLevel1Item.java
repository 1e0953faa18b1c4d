/*
 * Child row under a KaoheLevel0Item, carrying type, award state and target beans; getItemType
 * returns 1 to tell it from the level-0 row's 0.
 */
package com.calvoria.home.train.main.today.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class KaoheLevel1Item implements MultiItemEntity {
    public int type;
    public int state;//0 不能领奖 1未领奖 2已领取
    public List<RungroupTargetBean> parents;

    public KaoheLevel1Item(int type, int state, List<RungroupTargetBean> parents) {
        this.type = type;
        this.state = state;
        this.parents = parents;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
