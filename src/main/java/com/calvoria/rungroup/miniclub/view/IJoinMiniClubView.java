/*
 * Reports a completed join with a status code and an id.
 */
package com.calvoria.rungroup.miniclub.view;

public interface IJoinMiniClubView {
    void joinMiniClubSuccess(int status,int id);
}
