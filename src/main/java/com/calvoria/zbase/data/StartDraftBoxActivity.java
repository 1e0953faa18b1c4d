/*
 * Holds only an action string constant; it has no fields or methods and is not Parcelable.
 */
package com.calvoria.zbase.data;

/**
 * 草稿箱
 */

public class StartDraftBoxActivity {

    public static final String ACTION = "com.aliyun.demo.importer.draft.DraftBoxActivity";

}
