/*
 * Holds two counts: users marked as activated and users not activated.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class CompanyUserCountBean {
    public int is_activation;
    public int is_not_activation;
}
