/*
 * Holds id, bank_code and bank_name plus the two flags below; selected starts false until set.
 */
package com.calvoria.zbase.bean;

public class BankListBean {
    public int id;
    public String bank_code;
    public String bank_name;
    public int is_hot; // 是否为热门银行
    public boolean selected; // 为true时当前为选中状态
}
