// Stand-in for Crashlytics' kit (com.crashlytics.android.Crashlytics): an empty kit that reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
