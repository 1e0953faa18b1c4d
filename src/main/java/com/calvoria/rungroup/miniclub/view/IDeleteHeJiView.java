/*
 * Reports whether deleting a HeJi succeeded or failed.
 */
package com.calvoria.rungroup.miniclub.view;

public interface IDeleteHeJiView {
    void deleteHeJiSuccess();
    void deleteHeJiFailed();
}
