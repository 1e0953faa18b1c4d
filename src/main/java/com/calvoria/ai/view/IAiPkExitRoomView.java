/*
 * Success and failure callbacks, with no data, for leaving a room.
 */
package com.calvoria.ai.view;

public interface IAiPkExitRoomView {
    void exitRoomSuccess();

    void exitRoomFailed();
}
