/*
 * Stores scheme factories in a ConcurrentHashMap keyed by the name lowercased with Locale.ENGLISH,
 * so "Basic" and "BASIC" share one entry and registering a name again replaces its factory.
 */
package http.auth;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthSchemeRegistry implements t8.a_2 {

    private final ConcurrentHashMap schemes;

    public AuthSchemeRegistry() {
        super();
        this.schemes = new ConcurrentHashMap();
    }

    public void register(final String name, final AuthSchemeFactory factory) {
        L8.a_2.g(name, "Name");
        L8.a_2.g(factory, "Authentication scheme factory");
        this.schemes.put(name.toLowerCase(Locale.ENGLISH), factory);
    }
}
