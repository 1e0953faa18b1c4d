/*
 * Top-level, expandable row of an assessment list, holding KaoheLevel1Item children through
 * AbstractExpandableItem. Both getItemType and getLevel return 0, which separates it from
 * KaoheLevel1Item's type 1 in a multi-type adapter.
 */
package com.calvoria.home.train.main.today.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class KaoheLevel0Item extends AbstractExpandableItem<KaoheLevel1Item> implements MultiItemEntity {
    public int type;//0百步挑战 1跑出个未来
    public String title1;           // 任务名
    public String desc1;    // count次xs
    public String title2;   // 任务描述
    public String desc2; // 进度
    public int assessment_is_ok;
    public int challenge_is_ok;
    public int maxprogress;//百步最大进度
    public int progress;//百步进度
    public int target;//目标配速

    /**
     * Each argument is copied into the field of the same name; type comes fifth, after the four
     * strings, so callers must keep that order.
     */
    public KaoheLevel0Item(String title1, String desc1, String title2, String desc2, int type,int assessment_is_ok,int challenge_is_ok, int maxprogress,int progress,int target) {
        this.title1 = title1;
        this.desc1 = desc1;
        this.title2 = title2;
        this.desc2 = desc2;
        this.type = type;
        this.assessment_is_ok = assessment_is_ok;
        this.challenge_is_ok = challenge_is_ok;
        this.maxprogress = maxprogress;
        this.progress = progress;
        this.target = target;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
