package com.calvoria.home.train.run.runsetting.view;

/**
 * 跑操设置view接口
 *
 */
public interface IRunSettingView {
}
