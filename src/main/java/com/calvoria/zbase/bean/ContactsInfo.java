package com.calvoria.zbase.bean;

/**
 * One phone contact that can be invited to a run group: display name and phone number.
 */
public class ContactsInfo {
    private String name;
    private String phone;

    public ContactsInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
