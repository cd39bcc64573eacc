/*
 * Holds app identity strings in static fields that each constructor call overwrites, so every
 * reader sees whatever the most recent instance set. The static getters and the companion both
 * read that shared state.
 */
package app.util;

public final class AppInfo {
    public static final Companion companion = new Companion();

    /**
     * Empty until an AppInfo is constructed, so getters called earlier return "" rather than null.
     */
    private static String appId = "";
    private static String appSource = "";
    private static String appVersion = "";
    private static String deviceId = "";
    private static String userName = "";
    private static String os = "";

    public AppInfo(
            String appId,
            String appSource,
            String appVersion,
            String deviceId,
            String userName,
            String os
    ) {
        // Assigns statics, not instance fields, so a second construction replaces the values for
        // every reader.
        AppInfo.appId = appId;
        AppInfo.appSource = appSource;
        AppInfo.appVersion = appVersion;
        AppInfo.deviceId = deviceId;
        AppInfo.userName = userName;
        AppInfo.os = os;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getAppId() {
            return AppInfo.getAppId();
        }

        public final String getAppSource() {
            return AppInfo.getAppSource();
        }

        public final String getAppVersion() {
            return AppInfo.getAppVersion();
        }
    }

    public static final String getAppId() {
        return AppInfo.appId;
    }

    public static final String getAppSource() {
        return AppInfo.appSource;
    }

    public static final String getAppVersion() {
        return AppInfo.appVersion;
    }
}
