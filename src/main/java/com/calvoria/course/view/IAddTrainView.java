/*
 * Callback pair for adding a training entry; success receives the course position.
 */
package com.calvoria.course.view;

public interface IAddTrainView {
    void addTrain(int coursePostion);
    void addTrainFailed();
}
