/*
 * Wraps one androidx Fragment reference, which is given at construction and stays in a public,
 * reassignable field.
 */
package com.calvoria.zbase.bean;

import androidx.fragment.app.Fragment;

public class CurrentFragmentBean {

    public Fragment fragment;

    public CurrentFragmentBean(Fragment fragment) {
        this.fragment = fragment;
    }
}
