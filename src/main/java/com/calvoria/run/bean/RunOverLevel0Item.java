/*
 * Top-level row of an expandable multi-type list, holding titles, descriptions and progress
 * counters, with RunOverLevel1Item rows as its children in the chad adapter library.
 */
package com.calvoria.run.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RunOverLevel0Item extends AbstractExpandableItem<RunOverLevel1Item> implements MultiItemEntity {
    public String title1;
    public String desc1;
    public String title2;
    public String desc2;
    public int type; //0-阶段性里程红包进度、1-阶段性奖励炫耀红包进度、2-自由奔跑红包
    public int state;//0-领取、1+正在领取、2-已领取
    public int maxprogress; //进度最大值
    public int progress; //当前进度
    public int target;//任务进度的目标分母

    /**
     * Stores all nine arguments as given; none is checked.
     */
    public RunOverLevel0Item(String title1, String desc1, String title2, String desc2, int type, int state, int maxprogress, int progress, int target) {
        this.title1 = title1;
        this.desc1 = desc1;
        this.title2 = title2;
        this.desc2 = desc2;
        this.type = type;
        this.state = state;
        this.maxprogress = maxprogress;
        this.progress = progress;
        this.target = target;
    }

    /**
     * Constant 0 lets the adapter pick this row's layout, while RunOverLevel1Item returns 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
