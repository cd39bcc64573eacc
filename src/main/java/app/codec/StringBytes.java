/*
 * Converts between strings and byte arrays using the charset held in f8.a_2.f, with null passing
 * through as null in both directions.
 */
package app.codec;

import java.nio.charset.Charset;

public abstract class StringBytes {
    private static byte[] toBytes(String str, Charset charset) {
        if (str == null) {
            return null;
        }
        return str.getBytes(charset);
    }

    public static byte[] getBytesUtf8(String str) {
        return toBytes(str, f8.a_2.f);
    }

    private static String toStringWith(byte[] bytes, Charset charset) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, charset);
    }

    public static String newStringUtf8(byte[] bytes) {
        return toStringWith(bytes, f8.a_2.f);
    }
}
