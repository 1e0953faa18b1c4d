/*
 * Single BaseActivityView callback carrying an int tag; the interface defines no meaning for its
 * values.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IJoinCompanyView extends BaseActivityView {
    void joinCompany(int tag);
}
