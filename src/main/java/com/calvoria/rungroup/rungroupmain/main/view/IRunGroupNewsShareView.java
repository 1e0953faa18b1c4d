/*
 * Standalone interface with one newsShare callback that carries no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

public interface IRunGroupNewsShareView {
    void newsShare();
}
