/*
 * Wraps a single count, numbers, which is set in the constructor but stays publicly writable.
 */
package com.calvoria.zbase.bean.eventbus;

public class AddAISportFinishEvent {
    public int numbers;
    public AddAISportFinishEvent(int numbers){
        this.numbers=numbers;
    }
}
