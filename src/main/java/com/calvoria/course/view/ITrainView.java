/*
 * Callback pair delivering the training home bean, or a failure signal.
 */
package com.calvoria.course.view;

import com.calvoria.course.bean.TrainHomeBean;

public interface ITrainView {

    void getTrainHome(TrainHomeBean trainHomeBean);
    void getTrainHomeFailed();
}
