// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh): the part shown when pulled from the start.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
