/*
 * Wraps a list of labels under the key type_down.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubShopLabelResultBean {

    public List<ClubShopLabelBean> type_down;

}
