/*
 * Response payload that carries a single integer count from the count endpoint.
 */
package com.calvoria.mine.attainment.presenter;

public class AttainmentCount {
    public int count;

}
