/*
 * Lets a container turn any child prompt on or off the same way.
 */
package com.calvoria.zbase.widget.prompt;

public interface IChildView {

    void show();

    void gone();
}
