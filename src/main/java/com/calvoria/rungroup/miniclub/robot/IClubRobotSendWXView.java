/*
 * Receives the result of a WeChat push from ClubRobotSendWXPresenter.
 */
package com.calvoria.rungroup.miniclub.robot;

public interface IClubRobotSendWXView {
    void sendToWXSuccess();
    void sendToWXFailed();
}
