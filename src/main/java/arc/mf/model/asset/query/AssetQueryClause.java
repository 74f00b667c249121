package arc.mf.model.asset.query;

import app.asset.Strings;

/**
 * Combines assertions about assets into more complex queries.
 * 
 */
public class AssetQueryClause {

    /**
     * Combines two clauses with "and", wrapping each in parentheses when both are given.
     */
    public static String and(String a, String b) {
        String assertion;
        // A missing or empty a yields b, with an empty b turned into null.
        if (a == null || a.length() == 0) {
            assertion = Strings.emptyToNull(b);
        } else {
            if (b == null || b.length() == 0) {
                assertion = Strings.emptyToNull(a);
            } else {
                // For example, "x" and "y" give "(x) and (y)".
                assertion = "(" + a + ") and (" + b + ")";
            }
        }
        return assertion;
    }

    /**
     * Formats a clause by combining these two clauses with the "and" operand.
     * 
     * @param a The first clause.
     * @param b The second clause.
     * @return The combined clause.
     */
    public static String combine(String a, String b) {
        return combineWith(a, Operand.AND, b);
    }

    /**
     * Formats a clause by combining these two clauses with the specified operand.
     * 
     * @param a The first clause.
     * @param operand The operand.
     * @param b The second clause.
     * @return The combined clause.
     */
    public static String combineWith(String a, Operand operand, String b) {
        StringBuffer buffer = a == null ? new StringBuffer() : new StringBuffer(a);
        appendClause(buffer, operand, b);
        // An empty result is returned as null rather than "".
        return buffer.length() > 0 ? buffer.toString() : null;
    }

    /**
     * Appends the specified clause to the buffer. The clause operand is ignored if it's the first clause to be appended
     * to the buffer.
     * 
     * @param sb The buffer.
     * @param operand The operand to be used to append the new clause to the old ones.
     * @param clause The clause.
     */
    public static void appendClause(StringBuffer sb, Operand operand, String clause) {
        // A null or empty clause leaves the buffer unchanged.
        if (clause == null || clause.length() == 0) {
            return;
        }
        if (sb.length() == 0) {
            sb.append(clause);
        } else {
            // Append clause
            if (operand == Operand.AND) {
                // operand.text goes directly between clauses, so it must carry its own spacing.
                sb.append(operand.text).append(clause);
            } else {
                // Requires parentheses if operand is not an and
                String oldClause = sb.toString();
                sb.setLength(0);
                // Wraps everything so far. With "x" in the buffer, clause "y" and operand text T,
                // the buffer becomes "(x" + T + "y)".
                sb.append("(").append(oldClause).append(operand.text).append(clause).append(")");
            }
        }
    }
}
