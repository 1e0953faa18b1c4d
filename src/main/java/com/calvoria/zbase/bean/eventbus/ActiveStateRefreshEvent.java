/*
 * Carries an id and an optional number; the one-argument constructor leaves number at its default
 * of 0.
 */
package com.calvoria.zbase.bean.eventbus;

public class ActiveStateRefreshEvent {
    public int id;
    public int number;

    public ActiveStateRefreshEvent(int id){
        this.id=id;
    }

    public ActiveStateRefreshEvent(int id,int number){
        this.id=id;
        this.number=number;
    }
}
