package com.calvoria.zbase.im.view;

/**
 * Result of picking (liking) a user card.
 */
public interface ICardPersonPickView {
    void pickUser(int user_id, int pick_type, int is_pick);
}
