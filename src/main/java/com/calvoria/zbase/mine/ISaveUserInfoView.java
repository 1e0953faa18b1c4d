/*
 * Single callback fired once user information has been saved.
 */
package com.calvoria.zbase.mine;

public interface ISaveUserInfoView {
    void saveSuccess();

}
