/*
 * Carries one count value; zero or negative ints are accepted as given.
 */
package com.calvoria.zbase.bean.eventbus;

public class AttainmentCountEvent {
    public int count;
    public AttainmentCountEvent(int count){
        this.count=count;
    }
}
