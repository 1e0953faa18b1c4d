/*
 * Callback reporting the list position of the habit to delete.
 */
package com.calvoria.home.trainmanagement.listener;

public interface OnDelHabitListener {
    void onDelHabit(int position);
}
