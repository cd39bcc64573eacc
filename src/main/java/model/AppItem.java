/*
 * Immutable holder: the constructor sets all eight fields once, and each getter returns its field
 * as given, with no null checks or defaults.
 */
package model;

/** One app of the other-apps list, as the app list server gives it. */
public class AppItem {
    private final String appId;
    private final String title;
    private final String subtitle;
    private final String image;
    private final String download;
    /**
     * These are three independent flags, and nothing here stops ios and android from both being
     * false.
     */
    private final boolean inAppPurchase;
    private final boolean ios;
    private final boolean android;

    /**
     * Five String parameters come in a row, so swapping appId, title, subtitle, image or download
     * still compiles; the same holds for the three booleans.
     */
    public AppItem(String appId, String title, String subtitle, String image, String download, boolean inAppPurchase, boolean ios, boolean android) {
        this.appId = appId;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.download = download;
        this.inAppPurchase = inAppPurchase;
        this.ios = ios;
        this.android = android;
    }

    public String getAppId() {
        return appId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getDownload() {
        return download;
    }

    public boolean isInAppPurchase() {
        return inAppPurchase;
    }

    public boolean isIos() {
        return ios;
    }

    public boolean isAndroid() {
        return android;
    }
}
