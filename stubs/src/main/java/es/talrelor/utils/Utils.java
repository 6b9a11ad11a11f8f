/* Stand-in for the maker's utility library. */
package es.talrelor.utils;

public class Utils {

    /** True for null or a text of blanks. */
    public static boolean isVacia(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Texts compared trimmed, null as blank: a COBOL field padded with spaces equals its text. */
    public static boolean isIgual(String a, String b) {
        return (a == null ? "" : a.trim()).equals(b == null ? "" : b.trim());
    }
}
