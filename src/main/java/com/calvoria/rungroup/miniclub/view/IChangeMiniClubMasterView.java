/*
 * Reports whether changing the club master succeeded or failed.
 */
package com.calvoria.rungroup.miniclub.view;

public interface  IChangeMiniClubMasterView{
    void changeClubMasterSuccess();
    void changeClubMasterFailed();
}
