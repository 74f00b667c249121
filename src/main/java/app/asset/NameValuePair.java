/*
 * Stores a name and a value string exactly as given.
 */
package app.asset;

public class NameValuePair {
    private String name;

    private String value;

    public NameValuePair(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}
