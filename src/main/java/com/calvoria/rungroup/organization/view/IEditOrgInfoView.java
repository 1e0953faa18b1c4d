/*
 * Callback that a view implements to learn that an organization info edit succeeded.
 */
package com.calvoria.rungroup.organization.view;

public interface IEditOrgInfoView {
    public void editSuccess();
}
