package com.calvoria.zbase.statistics;

/**
 * @des:空View
 */
public interface ICommonEmptyView {
}
