/*
 * Message object carrying a single boolean flag, set through its constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class StepCardThemeShowEvent {
    public boolean showingGuide;

    public StepCardThemeShowEvent(boolean showingGuide) {
        this.showingGuide = showingGuide;
    }
}
