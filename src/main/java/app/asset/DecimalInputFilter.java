/*
 * Accepts any digit, and a dot only if the text has fewer than maxDotCount dots, does not start
 * with a dot and holds no "..". Every other key is refused.
 */
package app.asset;

public class DecimalInputFilter implements CharFilter
{
    private int maxDotCount;

    public DecimalInputFilter(int maxDotCount)
    {   this.maxDotCount = maxDotCount; 
    }

    @Override
    public boolean accepts(String text, char key)
    {
        if (Character.isDigit(key)) return true;

        switch (key)
        {
            case '.':

                if (text.startsWith(".")) return false;
                if (text.contains("..")) return false;

                int dot_count = Strings.countChar(text, '.');
                // For example, with maxDotCount 1 the text "3.1" already holds one dot, so a
                // second dot is refused.
                if (dot_count >= maxDotCount) return false;

                return true;
        }

        return false;
    }
}
