/*
 * Maps each handler by the name its c method returns, so it can be looked up by attribute name.
 */
package net.garvevia;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CookieAttributeHandlerRegistry
        implements
        A8.h_2 {
    private final Map handlersByName;

    protected CookieAttributeHandlerRegistry(
            A8.b_2... attributeHandlers) {
        // A later handler with the same name replaces an earlier one; ConcurrentHashMap rejects a
        // null name or handler with NullPointerException.
        this.handlersByName = new ConcurrentHashMap(attributeHandlers.length);
        for (A8.b_2 handler : attributeHandlers) {
            this.handlersByName.put(
                    handler.c(),
                    handler);
        }
    }

    /**
     * Returns null for a name that has no handler.
     */
    protected A8.d_2 findHandler(String name) {
        return (A8.d_2) this.handlersByName.get(name);
    }

    /**
     * A live view of the map's values, not a copy.
     */
    protected Collection getHandlers() {
        return handlersByName.values();
    }

}
