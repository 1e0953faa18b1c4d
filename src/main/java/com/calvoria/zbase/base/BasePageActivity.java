package com.calvoria.zbase.base;

/**
 * @Description 需要做分页加载列表activity的基类
 */
public abstract class BasePageActivity extends BaseActivity {
}
