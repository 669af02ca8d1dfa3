// Stand-in for the 360 app store update SDK's UpdateHelper: it never finds an update, so both calls do nothing.
package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;

public class UpdateHelper {
    private static final UpdateHelper INSTANCE = new UpdateHelper();

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int color) {
    }

    public void autoUpdate(String packageName, boolean b, long interval) {
    }
}
