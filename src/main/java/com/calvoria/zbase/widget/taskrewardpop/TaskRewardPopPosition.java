/*
 * Plain mutable pair of x and y integers, set at construction.
 */
package com.calvoria.zbase.widget.taskrewardpop;

public class TaskRewardPopPosition {
    public int x;
    public int y;

    public TaskRewardPopPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
