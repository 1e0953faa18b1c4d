/*
 * Single callback for adding a fade, with no failure counterpart.
 */
package com.calvoria.course.view;

public interface IAddTrainFadeView {
    void addFade();
}
