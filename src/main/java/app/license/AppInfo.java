/*
 * Holds one app entry for display: identifiers, version data, an enabled flag and text and image
 * strings, all fixed when the object is built, plus a selection flag and a status message that
 * callers may change later. The constructor passes every string parameter through Kotlin's
 * Intrinsics.checkNotNullParameter, so a null argument throws at construction instead of being
 * stored. After construction, only the selection flag and the status message can change.
 */
package app.license;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    private String bundle;
    private boolean enabled;
    private String icon;
    private int id;
    private String requiredVersion;
    /**
     * Starts false because the constructor never sets it; only setSelected changes it.
     */
    private boolean selected;
    private String slogan;
    private String smartLink;
    private String statusMessage;
    private String title;
    private String appId;
    private int versionCode;

    public AppInfo(int id, int versionCode, String appID, boolean enabled, String requiredVersion, String icon, String title, String slogan, String bundle, String smartLink) {
        Intrinsics.checkNotNullParameter(appID, "appID");
        Intrinsics.checkNotNullParameter(requiredVersion, "requiredVersion");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(slogan, "slogan");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(smartLink, "smartLink");
        this.id = id;
        this.versionCode = versionCode;
        this.appId = appID;
        this.enabled = enabled;
        this.requiredVersion = requiredVersion;
        this.icon = icon;
        this.title = title;
        this.slogan = slogan;
        this.bundle = bundle;
        this.smartLink = smartLink;
        // Starts empty rather than null. Together with the null check in setStatusMessage, this
        // keeps getStatusMessage from ever returning null.
        this.statusMessage = "";
    }

    public final String getBundle() {
        return this.bundle;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getRequiredVersion() {
        return this.requiredVersion;
    }

    public final String getSlogan() {
        return this.slogan;
    }

    public final String getSmartLink() {
        return this.smartLink;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setStatusMessage(String statusMessage) {
        Intrinsics.checkNotNullParameter(statusMessage, "<set-?>");
        this.statusMessage = statusMessage;
    }
}
