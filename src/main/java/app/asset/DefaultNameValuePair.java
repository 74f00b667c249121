/*
 * StringPair subtype that passes its name and value straight through.
 */
package app.asset;

public class DefaultNameValuePair extends StringPair {
    public DefaultNameValuePair(final String n, final String v) {
        super(n, v);
    }
}
