package app.db;

import android.content.Context;

import j7.g_2;
import j7.m_2;

/**
 * Process-wide helper for "Froosha.db", reached through Companion.getOrCreate.
 */
public final class FrooshaOpenHelper extends s5.a_2 {
    private static FrooshaOpenHelper instance;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(g_2 marker) {
            this();
        }

        public final void setCurrent(FrooshaOpenHelper frooshaOpenHelper) {
            setInstance(frooshaOpenHelper);
        }

        public final FrooshaOpenHelper getCurrent() {
            return FrooshaOpenHelper.getInstance();
        }

        /**
         * Creates the instance only on the first call or after setCurrent(null). Later calls
         * return the same object, whatever context they pass.
         */
        public final FrooshaOpenHelper getOrCreate(Context context) {
            m_2.f(context, "context");
            if (getCurrent() == null) {
                setCurrent(new FrooshaOpenHelper(context));
            }
            FrooshaOpenHelper current = getCurrent();
            m_2.c(current);
            return current;
        }

        private Companion() {
        }
    }

    public FrooshaOpenHelper(Context context) {
        // The file name must match the one resetDatabase deletes.
        super(context, "Froosha.db", null, 3);
        m_2.f(context, "context");
    }

    public static final FrooshaOpenHelper getInstance() {
        return instance;
    }

    public static final void setInstance(FrooshaOpenHelper frooshaOpenHelper) {
        instance = frooshaOpenHelper;
    }
}
