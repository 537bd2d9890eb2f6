// Stand-in for Fabric's entry point (io.fabric.sdk.android.Fabric): accepts the start call and
// does nothing, as there is no crash-reporting service here.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
