/*
 * Callbacks for a plain item click and for deleting the habit entry at a position.
 */
package com.calvoria.home.trainmanagement.listener;

import com.calvoria.home.trainmanagement.bean.TrainManagementBean;

public interface OnTrainClickListener {
    public void onItemClick();

    public void onDelClick(int delPosition, TrainManagementBean.TrainHabitInfoBean bean);
    
}
