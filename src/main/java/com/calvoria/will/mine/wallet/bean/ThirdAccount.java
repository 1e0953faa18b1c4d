/*
 * Third-party account binding state: the linked account's details plus an is_bind flag.
 */
package com.calvoria.will.mine.wallet.bean;

public class ThirdAccount {
    /**
     * third_info:{"username":"weixin","openid":"asdakljslkdgjkslga","face":"asldjgksdjlgsdg"}
     * is_bind:1
     */

    public Third_info third_info;
    public int is_bind;

    /**
     * Non-static, so each instance holds a reference to an enclosing ThirdAccount.
     */
    public class Third_info {
        /**
         * username : weixin
         * openid : asdakljslkdgjkslga
         * face : asldjgksdjlgsdg
         */

        public String username;
        public String openid;
        public String face;
    }
}
