/*
 * Empty class carrying no data; only its type is meaningful.
 */
package com.calvoria.zbase.bean.eventbus;

public class RefreshIMConversation {
}
