/*
 * Decides, one keystroke at a time, whether a character may extend a number field's text, where
 * null text means nothing has been typed. Digits pass until a digit limit is reached, and
 * backspace always passes. Signs pass only on null text and only for signed filters, and 'i' or
 * 'I' only on null text or a lone "-". One dot passes unless fraction digits are set to 0, and any
 * other key is refused. SIGNED and UNSIGNED are shared, so changing either one affects every field
 * that uses it.
 */
package app.asset;

public class NumberInputFilter implements CharFilter
{
    public static final NumberInputFilter SIGNED =
            new NumberInputFilter(true);

    public static final NumberInputFilter UNSIGNED =
            new NumberInputFilter(false);

    private boolean signed;
    private int maxIntegerDigits;
    private int maxFractionDigits;
    private boolean allowInfinity;

    public NumberInputFilter(boolean signed)
    {
        this.signed = signed;
        // Integer.MAX_VALUE means no limit, and the digit checks skip counting at that value.
        this.maxIntegerDigits = Integer.MAX_VALUE;
        this.maxFractionDigits = Integer.MAX_VALUE;
        this.allowInfinity = true;

    }

    public void setMaxFractionDigits(int max_fraction_digits)
    {
        this.maxFractionDigits = max_fraction_digits;
    }

    @Override
    public boolean accepts(String text, char key)
    {
        if (Character.isDigit(key))
        {
            if (text != null)
            {
                int dot_offset = text.indexOf('.');
                if (dot_offset == -1)
                {
                    if (maxIntegerDigits < Integer.MAX_VALUE)
                    {
                        int digits = countDigits(text, 0, dot_offset);
                        if (digits == maxIntegerDigits)
                            return false;
                    }
                }
                else
                {
                    if (maxFractionDigits < Integer.MAX_VALUE)
                    {
                        // Digits after the dot are counted. With a limit of 2, the text "3.14"
                        // refuses another digit while "3.1" accepts one.
                        int digits = countDigits(text, dot_offset + 1, text.length());
                        if (digits == maxFractionDigits)
                            return false;
                    }
                }
            }
            return true;
        }

        switch (key)
        {
            case '\b': return true;

            case '+':
            case '-':
                // Any non-null text, even an empty string, refuses a sign.
                if (! signed) return false;
                if (text == null) return true;

                return false;

            case 'i':
            case 'I':
                if (! allowInfinity) return false;
                if (text == null) return true;
                // This lets an infinity entry start either bare or right after a minus, as in "-"
                // followed by 'I'.
                if (text.equals("-")) return true;

                return false;

            case '.':
                // A limit of 0 fraction digits refuses the dot, so only whole numbers can be
                // typed.
                if (maxFractionDigits == 0) return false;
                if (text == null || text.indexOf('.') == -1) return true;
                return false;
        }

        return false;
    }

    private int countDigits(String text, int start, int end)
    {
        int count = 0;
        for (int i = start; i < end; i++)
        {
            char ch = text.charAt(i);
            if (Character.isDigit(ch))
                count++;
        }

        return count;
    }
}
