/*
 * Success and failure callbacks for saving a step theme; neither carries any data.
 */
package com.calvoria.home.train.main.today.view;

public interface ISetStepTheme {

    void setThemeSuccess();
    void setThemeFailed();
}
