// Stand-in for Google Maps' UiSettings: takes the two switches the app sets; there are no gestures to change.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
