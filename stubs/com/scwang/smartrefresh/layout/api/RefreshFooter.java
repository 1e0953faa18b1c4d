// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh): the part shown when pulled from the end.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
