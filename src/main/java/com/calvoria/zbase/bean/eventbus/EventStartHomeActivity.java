/*
 * Carries currentPage and childPage; the no-argument constructor leaves both at 0, the same as
 * passing (0, 0).
 */
package com.calvoria.zbase.bean.eventbus;

public class EventStartHomeActivity {

    public int currentPage;
    public int childPage;

    public EventStartHomeActivity() {
    }

    public EventStartHomeActivity(int currentPage, int childPage) {
        this.currentPage = currentPage;
        this.childPage = childPage;
    }
}
