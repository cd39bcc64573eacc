/*
 * Validator base class whose method a returns without checking any cookie or origin.
 */
package net.garvevia;

public abstract class AbstractCookieValidator
        implements
        A8.d_2 {

    public void a(
            A8.c_2 cookie,
            A8.f_2 origin) {
    }

}
