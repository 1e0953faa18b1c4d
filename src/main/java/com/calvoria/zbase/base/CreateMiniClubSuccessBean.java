package com.calvoria.zbase.base;

/**
 * Answer of creating a mini club: the new club's id.
 */
public class CreateMiniClubSuccessBean {
    public int club_id;
}
