/*
 * Returns l_2.B0's result for the given File's name, the '.' character and an empty string.
 */
package app.io;

import j7.m_2;

import java.io.File;

import r7.l_2;

abstract class FileNames extends LayoutResources {
    public static String removeExtension(File file) {
        m_2.f(file, "<this>");
        String name = file.getName();
        m_2.e(name, "getName(...)");
        return l_2.B0(name, '.', "");
    }
}
