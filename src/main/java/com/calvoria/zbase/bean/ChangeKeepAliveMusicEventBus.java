/*
 * Empty event class whose only meaning is its type.
 */
package com.calvoria.zbase.bean;

public class ChangeKeepAliveMusicEventBus {//通知播放序曲
}
