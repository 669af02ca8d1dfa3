// Stand-in for SmartRefreshLayout 1.0's RefreshFooter: a View shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Called by the layout when a load-more starts (true) or ends (false). */
    void setLoading(boolean loading);
}
