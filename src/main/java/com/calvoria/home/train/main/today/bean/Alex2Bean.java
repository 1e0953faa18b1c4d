/*
 * Capacity, glass target and unit values, held as HabitBean's alex_2.
 */
package com.calvoria.home.train.main.today.bean;

public class Alex2Bean {
    public int capacity;
    public int aim_glasses;
    public int unit;
}
