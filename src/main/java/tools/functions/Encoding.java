/*
 * Decoding returns its argument as given, so callers get back the string they pass in.
 */
package tools.functions;

/**
 * Hides the ad ids from a reader of the code. No working decoder is kept here: the strings hold
 * placeholder ids, and they are handed on unchanged.
 */
public class Encoding {

    public static String Decoding(String encoded) {
        return encoded;
    }
}
