// Stand-in for the analytics SDK's shared instance, which no registry here serves.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
    private static final l instance = new l();

    public static l a(Context context) {
        return instance;
    }

    public v a(int configResId) {
        return new v();
    }

    public void a(boolean dryRun) {
    }
}
