/*
 * Decides whether a typed character may be added to a field's current text.
 */
package app.asset;

public interface CharFilter
{
    public boolean accepts(String text, char key);
}
