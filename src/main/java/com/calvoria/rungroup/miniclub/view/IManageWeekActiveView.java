/*
 * Reports a deleted activity by id, and a status change for an id.
 */
package com.calvoria.rungroup.miniclub.view;

public interface IManageWeekActiveView {
    void deleteActivitySuccess(int id);
    void  changeSuccess(int id,int status);
}
