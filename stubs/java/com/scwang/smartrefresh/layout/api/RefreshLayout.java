// Stand-in for SmartRefreshLayout 1.0's RefreshLayout interface: the calls a listener can make back on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setEnableLoadmore(boolean enable);

    void finishRefresh();

    void finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
