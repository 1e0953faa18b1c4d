package com.calvoria.home.train.run.runsetting.model;

/**
 * 跑操设置
 *
 */
public interface IRunSettingModel {
}
