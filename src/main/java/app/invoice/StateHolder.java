package app.invoice;

/**
 * Holds the invoice currently being worked on.
 */
abstract public class StateHolder {
    /**
     * Shared by every caller through Companion; clear() stores null, so getCurrent() returns null
     * until a new invoice is set.
     */
    private static Invoice current;

    public static final class Companion {
        public Invoice getCurrent() {
            return StateHolder.current;
        }

        public void clear() {
            setCurrent(null);
        }

        private Companion() {
        }

        public void setCurrent(Invoice next) {
            StateHolder.current = next;
        }
    }

    public static final Companion Companion = new Companion();
}
