/*
 * Holds a team tab's display label, its type code and whether the tab is selected.
 */
package com.calvoria.zbase.data;

public class AllMyTeamTabBean {
    public String typeStr;
    public String type;
    public boolean checked;


    public AllMyTeamTabBean(String typeStr, String type, boolean checked) {
        this.typeStr = typeStr;
        this.type = type;
        this.checked = checked;
    }
}
