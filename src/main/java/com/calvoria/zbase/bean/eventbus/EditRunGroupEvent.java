/*
 * Carries a single logo string, stored as given, including null.
 */
package com.calvoria.zbase.bean.eventbus;

public class EditRunGroupEvent {
    public String logo;

    public EditRunGroupEvent(String logo) {
        this.logo = logo;
    }
}
