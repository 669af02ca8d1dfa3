// Stand-in for SmartRefreshLayout 1.0's RefreshHeader: a View shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called by the layout when a refresh starts (true) or ends (false). */
    void setRefreshing(boolean refreshing);
}
