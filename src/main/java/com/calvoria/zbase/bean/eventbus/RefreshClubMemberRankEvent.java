/*
 * Has no fields or methods; receivers react only to its type.
 */
package com.calvoria.zbase.bean.eventbus;

public class RefreshClubMemberRankEvent {
}
