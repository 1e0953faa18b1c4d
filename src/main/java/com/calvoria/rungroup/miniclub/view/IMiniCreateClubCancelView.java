/*
 * Single callback telling the view that club creation was cancelled.
 */
package com.calvoria.rungroup.miniclub.view;

public interface IMiniCreateClubCancelView {
    void cancelCreate();
}
