/*
 * Room-state callbacks; only changeAiSuccess carries data, the new ai id.
 */
package com.calvoria.ai.view;

public interface IAiPkReadyRoomView {
    void cancelReadyRoomSuccess();

    void readyRoomSuccess();

    void changeAiSuccess(int aiId);
}
