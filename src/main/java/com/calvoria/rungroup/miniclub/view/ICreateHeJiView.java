/*
 * Reports a created HeJi by its id, or a failure with no details.
 */
package com.calvoria.rungroup.miniclub.view;

public interface ICreateHeJiView {
    void creteHeJiSuccess(int id);
    void creteHeJiFailed();
}
