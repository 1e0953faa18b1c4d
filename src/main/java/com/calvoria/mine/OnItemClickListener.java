/*
 * Reports a tap on a row's view, or a delete, by position.
 */
package com.calvoria.mine;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onDeleteClick(int position);

}
