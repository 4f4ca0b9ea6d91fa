/*
 * Pads a string with the filler character on the right or left until it reaches n; a string
 * already that long or longer is returned unchanged.
 */
package org.pelvabex.ksenia.section.general;

public class SectionUtilities {
    public static String padRight(String s, int n, char filler) {
        while(s.length() < n)
            s += filler;
        return s;
    }

    public static String padLeft(String s, int n, char filler) {
        while(s.length() < n)
            s = filler + s;
        return s;
    }
}
