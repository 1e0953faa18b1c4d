/*
 * Outcome callbacks for a company switch: changeCompany on success, changeCompanyFailed otherwise.
 */
package com.calvoria.zbase.rungroup;

import com.calvoria.zbase.base.BaseActivityView;

public interface IChangeCompanyView extends BaseActivityView {
    void changeCompany();

    void changeCompanyFailed();
}
