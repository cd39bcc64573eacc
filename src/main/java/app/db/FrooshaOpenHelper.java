/*
 * Keeps one process-wide SQLiteAssetHelper for the file "Froosha.db" at schema version 3 in a
 * static field. getOrCreate builds it on first use and returns the cached helper afterwards.
 * setCurrent(null) lets AppDatabase.resetDatabase force a new helper on the next call.
 */
package app.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FrooshaOpenHelper extends SQLiteAssetHelper {
    private static FrooshaOpenHelper instance;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setCurrent(FrooshaOpenHelper frooshaOpenHelper) {
            setInstance(frooshaOpenHelper);
        }

        public final FrooshaOpenHelper getCurrent() {
            return FrooshaOpenHelper.getInstance();
        }

        /**
         * Once a helper exists, the context passed here is ignored; checkNotNull only guards the
         * value just read back.
         */
        public final FrooshaOpenHelper getOrCreate(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (getCurrent() == null) {
                setCurrent(new FrooshaOpenHelper(context));
            }
            FrooshaOpenHelper current = getCurrent();
            Intrinsics.checkNotNull(current);
            return current;
        }

        private Companion() {
        }
    }

    public FrooshaOpenHelper(Context context) {
        super(context, "Froosha.db", null, 3);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final FrooshaOpenHelper getInstance() {
        return instance;
    }

    public static final void setInstance(FrooshaOpenHelper frooshaOpenHelper) {
        instance = frooshaOpenHelper;
    }
}
