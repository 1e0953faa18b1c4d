/*
 * Click callbacks for a user entry, each given a list position and an id.
 */
package com.calvoria.find.listener;

public interface OnFindUserClickListener {
    void onHomePage(int position , int uid);//查看主页
    void onFollowUser(int position , int modelId);
}
