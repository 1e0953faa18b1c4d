/*
 * Receives the share link string once it has been fetched.
 */
package com.calvoria.zbase.miniclub;

public interface IGetShareLinkView {
    void setShareLink(String result);
}
