package analytics;

/** The analytics events the app logs; value is the event name sent. */
public enum AnalyticsEvent {
    xAppStart("xAppStart"),
    xTXAppOpen("xTXAppOpen"),
    xSettingsOpen("xSettingsOpen"),
    xPaymentAttempt("xPaymentAttempt"),
    xPaymentSucc("xPaymentSucc");

    public final String value;

    AnalyticsEvent(String value) {
        this.value = value;
    }
}
