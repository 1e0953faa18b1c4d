/*
 * Plain data holder for the grade response. It holds the current and next level keys and names,
 * the time already trained, a progress value, the previous level text, and the per-level item list
 * that fills the grid.
 */
package com.calvoria.mine.grade.model;

import java.util.List;

public class GradeBean {

    /**
     * 已训练时间
     */
    private int already_train;
    /**
     * 当前等级图片
     */
    private String cur_level_img;
    /**
     * 当前等级键
     */
    private int cur_level_key;
    /**
     * 当前等级名称
     */
    private String cur_level_name;
    /**
     * 上一等级描述
     */
    private String last_level_document;
    /**
     * array 等级子列表
     */
    private List<GradeItemBean> list;
    /**
     * 下一等级键
     */
    private int next_level_key;
    /**
     * 下一等级名
     */
    private String next_level_name;
    /**
     * 进度百分比
     */
    private double process;

    /**
     * GradeActivity uses this value for both the trained-time text and the progress bar, whose
     * maximum is fixed at 100.
     */
    public int getAlready_train() {
        return already_train;
    }

    public String getCur_level_img() {
        return cur_level_img;
    }

    /**
     * GradePresenter compares this key with GradeItemBean ids to decide whether a tapped level is
     * current, passed or next.
     */
    public int getCur_level_key() {
        return cur_level_key;
    }

    public String getCur_level_name() {
        return cur_level_name;
    }

    /**
     * GradeActivity shows this text in its next_content view.
     */
    public String getLast_level_document() {
        return last_level_document;
    }

    /**
     * The grid adapter is filled from this same list, so GradePresenter's lookup by adapter
     * position depends on both sharing the same order.
     */
    public List<GradeItemBean> getList() {
        return list;
    }

    public int getNext_level_key() {
        return next_level_key;
    }

    public String getNext_level_name() {
        return next_level_name;
    }

    /**
     * Not read by GradeActivity, which drives its progress bar from already_train instead.
     */
    public double getProcess() {
        return process;
    }

    public void setAlready_train(int already_train) {
        this.already_train = already_train;
    }

    public void setCur_level_img(String cur_level_img) {
        this.cur_level_img = cur_level_img;
    }

    public void setCur_level_key(int cur_level_key) {
        this.cur_level_key = cur_level_key;
    }

    public void setCur_level_name(String cur_level_name) {
        this.cur_level_name = cur_level_name;
    }

    public void setLast_level_document(String last_level_document) {
        this.last_level_document = last_level_document;
    }

    public void setList(List<GradeItemBean> list) {
        this.list = list;
    }

    public void setNext_level_key(int next_level_key) {
        this.next_level_key = next_level_key;
    }

    public void setNext_level_name(String next_level_name) {
        this.next_level_name = next_level_name;
    }

    public void setProcess(double process) {
        this.process = process;
    }
}
