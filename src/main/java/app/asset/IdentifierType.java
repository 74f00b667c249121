/*
 * Defines an identifier value type: a string whose length lies within bounds and that starts with
 * a letter, an underscore or an extra character. The rest may be letters, digits, underscore,
 * hyphen, dot or extra characters. When namespaces are allowed, one colon may appear after the
 * first character as a separator. Two instances match by name only when all their limits and extra
 * characters agree.
 */
package app.asset;

public class IdentifierType extends Entity {

	/**
	 * Default limits: no namespace, length 1 to Integer.MAX_VALUE, and no extra characters.
	 */
	public static final IdentifierType PLAIN = new IdentifierType();
	/**
	 * Allows one namespace colon and any length from 1.
	 */
	public static final IdentifierType NAMESPACED = new IdentifierType(true, Integer.MAX_VALUE);

	private boolean allowNamespace;
	private int minLength = 1;
	private int maxLength = Integer.MAX_VALUE;
	private char[] extraChars = null;

	public IdentifierType() {

	}

	public IdentifierType(boolean allowNamespace, int maxLength) {

		this(allowNamespace, 1, maxLength);
	}

	public IdentifierType(boolean allowNamespace, int minLength, int maxLength) {

		this(allowNamespace, minLength, maxLength, null);
	}

	public IdentifierType(boolean allowNamespace, int minLength, int maxLength, char[] extraChars) {
		this.allowNamespace = allowNamespace;
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.extraChars = extraChars;
	}
	
	@Override
	public boolean sameNameAs(Entity g) {
        if (!super.sameNameAs(g)) {
            return false;
        }
		IdentifierType other = (IdentifierType) g;

		if (allowNamespace != other.allowNamespace) {
			return false;
		}
		if (minLength != other.minLength) {
			return false;
		}
		if (maxLength != other.maxLength) {
			return false;
		}
		if (ObjectUtils.equals(extraChars, other.extraChars) == false) {
			return false;
		}
		return true;
	}

	@Override
	public String formatValue(Object v) {
		// A null value throws.
		return v.toString();
	}

	@Override
	public int getTypeCode() {
		return 9;
	}

	@Override
	public String getName() {
		return typeName();
	}

	public static String typeName() {
		return "identifier";
	}

	@Override
	public Object resolveValue(Object value) {
		return value;
	}

	@Override
	public boolean acceptsName(String s) {

		// The string must not be null, and its length must be within the limits

		if (s == null || s.length() < minLength || s.length() > maxLength) {
			return false;
		}

		boolean namespace = false;

		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			// Only the first character uses the start rule; later colons are handled before the
			// part rule is applied.
			if (i == 0) {
				// The first character must be a letter or an underscore
				if (!isStartChar(ch, extraChars)) {
					return false;
				}
			} else {
				// A colon at position 0 fails the start check instead, so "ns:id" passes but ":id"
				// does not.
				if (ch == ':') {
					// Namespace is not allowed
					if (!allowNamespace) {
						return false;
					}
					// The name may have at most one colon
					if (namespace) {
						return false;
					}
					namespace = true;

				} else if (!isPartChar(s.charAt(i), extraChars)) {
					return false;
				}
			}
		}
		return true;
	}

	public static boolean isStartChar(char ch, char[] chars) {
		if (Character.isLetter(ch) || ch == '_') {
			return true;
		} else {
			// Extra characters widen the start set, and null means there are none.
			if (chars != null) {
				for (char c : chars) {
					if (c == ch) {
						return true;
					}
				}
			}
			return false;
		}
	}

	public static boolean isPartChar(char ch, char[] chars) {
		if (Character.isLetterOrDigit(ch) || ch == '_' || ch == '-' || ch == '.') {
			return true;
		} else if (chars != null) {
				for (char c : chars) {
					if (c == ch) {
						return true;
					}
				}
				return false;
			} else {
				return false;
			}
	}

	@Override
	public String getDescription() {
		String s = null;
		if (allowNamespace) {
			s = "a namespace qualfied identifier - namespace separated by ':' is optional (e.g. ns:id)";
		} else {
			s = "an identifier";
		}

		// Integer.MAX_VALUE means unbounded, so no length limit is shown.
		if (maxLength == Integer.MAX_VALUE) {
			s += " that can include the following characters: "
					+ "[a-z,A-Z,_] followed by any number of [a-z,A-Z,0-9,_,-,.]";
		} else {
			s += " (up to " + maxLength + " characters) that can include the following characters: "
					+ "[a-z,A-Z,_] followed by any number of [a-z,A-Z,0-9,_,-,.]";
		}
		return s;
	}

	@Override
	public Class getValueClass() {
		return null;
	}
}
