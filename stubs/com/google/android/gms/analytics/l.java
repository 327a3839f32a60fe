// Stand-in for the analytics SDK's entry point, which no registry here serves.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
    public static l a(Context context) {
        return new l();
    }

    public v a(int configResId) {
        return new v();
    }

    public void a(boolean dryRun) {
    }
}
