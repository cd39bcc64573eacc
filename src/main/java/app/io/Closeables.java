/*
 * Closes a Closeable when one is given. With no earlier throwable, a failure from close
 * propagates; when one is given, a close failure is caught and passed together with it to
 * W6.a_2.a.
 */
package app.io;

import java.io.Closeable;

public abstract class Closeables {
    public static final void closeSuppressing(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    W6.a_2.a(th, th2);
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns normally, so checked exceptions from close leave this
            // method although it declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
