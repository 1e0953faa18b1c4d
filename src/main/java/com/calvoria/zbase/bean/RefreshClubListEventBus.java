/*
 * Has no fields, so only its type carries meaning when it is posted.
 */
package com.calvoria.zbase.bean;

public class RefreshClubListEventBus {
    public RefreshClubListEventBus() {
    }
}
