package net.garvevia;

/** 
 * Holds a {@link MessageHelper} built from the given date patterns and header setting.
 */
public class CookieSpecWrapper
        implements
        A8.j_2,
        A8.i_2 {
    private final A8.h_2 compat;

    public CookieSpecWrapper(
            String[] supportedDatePatterns,
            boolean oneHeader) {
        this.compat =
                new MessageHelper(
                        supportedDatePatterns,
                        oneHeader);
    }

    /**
     * Passes null date patterns and false for oneHeader; handling of null is left to
     * MessageHelper.
     */
    public CookieSpecWrapper() {
        this(null, false);
    }

}
