/*
 * Adds the setters f, l and s and the getter i for the extra cookie data, and extends clone and
 * the expiry check o.
 */
package net.garvevia;

import java.util.Date;

/**
 * Cookie that also keeps a comment URL, ports and a discard flag; a discarded
 * cookie counts as expired.
 */
public class BasicClientCookie
        extends
        BasicCookie
        implements A8.m_2 {
    private boolean discard;
    private String commentUrl;
    private int[] ports;

    public BasicClientCookie(String name, String value) {
        super(name, value);
    }

    public Object clone() throws CloneNotSupportedException {
        // Gives the clone its own ports array so that changing one cookie's ports never reaches
        // the other; a null array stays null.
        BasicClientCookie clone = (BasicClientCookie) super.clone();
        if (this.ports != null) {
            clone.ports = (int[]) this.ports.clone();
        }
        return clone;
    }

    public void f(boolean discard) {
        this.discard = discard;
    }

    public int[] i() {
        return ports;
    }

    public void l(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public boolean o(
            final Date date) {
        // Discard wins over the date: a discarded cookie reports true for any date, otherwise the
        // parent decides.
        return this.discard || super.o(date);
    }

    /**
     * Stores the caller's array as it is, and i returns that same array.
     */
    public void s(int[] ports) {
        this.ports = ports;
    }

}
