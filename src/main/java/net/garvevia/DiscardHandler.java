/*
 * Handler keyed by c whose b marks A8.m_2 cookies as discarded.
 */
package net.garvevia;

/**
 * `discard` attribute handler.
 */
public class DiscardHandler implements A8.b_2 {

    public String c() {
        return "discard";
    }

    public void a(
            final A8.c_2 cookie,
            final A8.f_2 origin) {
    }

    /**
     * The attribute value is ignored and its presence alone sets discard, which makes o on
     * BasicClientCookie report the cookie as expired.
     */
    public void b(final A8.n_2 cookie, final String value) {
        if (cookie instanceof A8.m_2) {
            final A8.m_2 clientCookie = (A8.m_2) cookie;
            clientCookie.f(true);
        }
    }

}
