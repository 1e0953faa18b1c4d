/*
 * Single callback that hands a loaded PersonDataBean to the screen.
 */
package com.calvoria.zbase.mine;

public interface IPersonInfoView {
    void setPersonData(com.calvoria.zbase.bean.PersonDataBean PersonDataBean);

}
