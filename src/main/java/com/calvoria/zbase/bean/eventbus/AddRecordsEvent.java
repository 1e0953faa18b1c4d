/*
 * Holds one sport_type code, copied from the constructor argument without any range check.
 */
package com.calvoria.zbase.bean.eventbus;

public class AddRecordsEvent {
    public int sport_type;
    public AddRecordsEvent(int sport_type){
        this.sport_type=sport_type;
    }
}
