package com.calvoria.zbase.base;

/**
 * Base screen whose requests are not cancelled when it is destroyed; the setup order is BaseActivity's.
 */
public abstract class BaseUnCancelOkhttpActivity extends BaseActivity {
}
