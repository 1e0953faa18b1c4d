/*
 * Reports a newly created club by id, or a failure with no details.
 */
package com.calvoria.rungroup.miniclub.view;

public interface IMiniCreateClubView {
    void createMiniClubSuccess(int id);
    void createMiniClubFailed();
}
