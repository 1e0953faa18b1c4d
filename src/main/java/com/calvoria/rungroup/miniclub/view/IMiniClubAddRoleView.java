/*
 * Called once a user role has been added; no failure callback exists.
 */
package com.calvoria.rungroup.miniclub.view;

public interface IMiniClubAddRoleView {
    void addUserRoleSuccess();
}
