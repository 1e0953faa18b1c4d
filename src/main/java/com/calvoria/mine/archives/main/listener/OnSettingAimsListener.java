/*
 * Single no-argument callback; implementers react whenever settingAims is invoked.
 */
package com.calvoria.mine.archives.main.listener;

public interface OnSettingAimsListener {
    void settingAims();
}
