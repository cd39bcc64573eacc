package app.invoice;

/**
 * Holds the invoice currently being worked on.
 */
abstract public class StateHolder {
    /**
     * Shared by every caller, from Kotlin as StateHolder.current / clear() and from Java through
     * companion; clear() stores null, so getCurrent() returns null until a new invoice is set.
     */
    public static Invoice current;

    public static void clear() {
        current = null;
    }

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

        public Invoice getInvoice() {
            return getCurrent();
        }

        public void setInvoice(Invoice next) {
            setCurrent(next);
        }
    }

    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
}
