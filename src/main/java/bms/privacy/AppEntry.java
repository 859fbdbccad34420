/*
 * Holds one app's display data for a privacy list row: label, icon, package name and version text.
 */
package bms.privacy;

import android.graphics.drawable.Drawable;

final class AppEntry {
    AppEntry(Privacy activity) {
        this.activity = activity;
    }

    public String label;
    public Drawable icon;
    public String packageName;
    public String versionText;
    private Privacy activity;
}
