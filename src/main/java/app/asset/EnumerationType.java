package app.asset;

/**
 * A value type whose valid values come from one source only: a dictionary, a service, or a fixed
 * list of named values, checked in that order.
 */
public class EnumerationType extends Entity {

	/**
	 * Named enumerated values.
	 */
	private NamedValue[] namedValues = null;

	/**
	 * Case sensitive values?
	 */
	private boolean caseSensitive = true;

	/**
	 * Dictionary to take valid terms from.
	 */
	private DictionaryTerm dictionaryTerm = null;

	/**
	 * Service to return valid terms.
	 */
	private String serviceValue = null;

	/**
	 * Service value validator.
	 */
	private static ServiceValueValidator serviceValidator = null;

	/**
	 * Constructs a new enumeration type with no values.
	 */
	public EnumerationType() {

		// The constructor turns case sensitivity off, overriding the true set on the field.
		this.namedValues = null;
		this.caseSensitive = false;
	}

	/**
	 * Checks all the enumeration specific values between this and the supplied
	 * entity.
	 * @param obj	The named enumeration entity to compare with.
	 * @return 		True if the named dictionaries describe the same sets of
	 * 				enumerations; sets have same name, same values, same
	 * 				case-sensitivity.
	 */
	@Override
	public boolean sameNameAs(Entity obj) {

		if(!super.sameNameAs(obj)) {
			return false;
		}

		EnumerationType ne = (EnumerationType)obj;

		if(this.caseSensitive != ne.caseSensitive) {
			return false;
		}

		if(this.namedValues == null && ne.namedValues != null) return false;
		if(this.namedValues != null && ne.namedValues == null) return false;
		// The value lists are compared position by position, so the same values in a different
		// order do not match.
		if(this.namedValues != null) {
			if(this.namedValues.length != ne.namedValues.length) return false;
			for(int i = 0; i < this.namedValues.length; i++) {
				if(!this.namedValues[i].sameAs(ne.namedValues[i])) return false;
			}
		}
		// ObjectUtils.equals treats two nulls as equal.
		if(!ObjectUtils.equals(this.serviceValue, ne.serviceValue)) {
			return false;
		}
		if(!ObjectUtils.equals(this.dictionaryTerm, ne.dictionaryTerm)) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the type code for value entries of this class type.
	 * @return	The type code for this class.
	 */
	@Override
	public int getTypeCode() {
		return 5;
	}

	/**
	 * Returns the name of the entity type
	 * @return	The name of the entity type.
	 */
	@Override
	public String getName() {
		return typeName();
	}

	/**
	 * Returns the entity type that corresponds to the class.
	 * @return	The entity type corresponding to the class.
	 */
	public static String typeName() {
		return "enumeration";
	}

	/**
	 * Returns the description of the derived type.
	 * @return The description for the derived type.
	 */
	@Override
	public String getDescription() {
		// Uses the same source order as acceptsName. The list form reads like "one of [a, b]".
		String description;
		if (this.dictionaryTerm != null) {
			description = "a term contained in the dictionary " + this.dictionaryTerm.getName();
		} else {
			if (this.serviceValue != null) {
				description = "a value returned by the service " + this.serviceValue;
			} else {
				description = "one of [";
				for(int i = 0; namedValues != null && i < namedValues.length; i++) {
					if (i != 0) {
						description += ", ";
					}
					description += namedValues[i];
				}
				description += "]";
			}
		}
		return description;
	}

	/**
	 * Checks if the string is a valid value for this.
	 * @param value    The entry value.
	 * @return	True if the value is accepted.
	 */
	@Override
	public boolean acceptsName(String value) {
		// Handle edge cases
		if (value == null) {
			return false;
		}
		// Any exception thrown while validating counts as a rejection rather than being passed on.
		if (this.dictionaryTerm != null) {
			try {
				if (!dictionaryTerm.getValidator().validate(value)) {
					return false;
				}
			} catch (Throwable throwable) {
				return false;
			}
		} else if (this.serviceValue != null) {
			// With no service validator installed, every service-backed value is rejected.
			if (EnumerationType.serviceValidator == null) {
				return false;
			}
			try {
				// Case sensitivity is passed to the service check and used for the named values,
				// but is not applied to dictionary checks.
				if (!EnumerationType.serviceValidator.validate(this.serviceValue, value, this.caseSensitive)) {
					return false;
				}
			} catch (Throwable throwable) {
				return false;
			}
		} else {

			NamedValue nv;
			for (int i=0; this.namedValues != null && i<this.namedValues.length; i++) {
				nv = this.namedValues[i];
				if (this.caseSensitive) {
					if (nv.getValue().equals(value)) {
						return true;
					}
				} else {
					if (nv.getValue().equalsIgnoreCase(value)) {
						return true;
					}
				}
			}
			return false;
		}

		return true;
	}

	/**
	 * Returns the value unchanged.
	 * @param value	The value.
	 * @return	The same value.
	 */
	@Override
	public Object resolveValue(Object value) {
		return value;
	}

	/**
	 * This type has no value class.
	 * @return	Always null.
	 */
	@Override
	public Class getValueClass() {
		return null;
	}

	/**
	 * Resolves the value through the dictionary's validator according to the
	 * supplied qualifier. Returns the value itself when it cannot be resolved.
	 * @param value	The value to be resolved.
	 * @param qualifier	The qualifier to resolve with.
	 * @return	The resolved value, or the value itself.
	 */
	@Override
	public Object resolveWithHint(Object value, String qualifier) {

		// Handle edge cases
		if (this.dictionaryTerm == null) {
			return value;
		}
		if ((qualifier == null) || (qualifier.equals(""))) {
			return value;
		}

		TermValidator validator;

		validator = dictionaryTerm.getValidator();

		if (!validator.accepts(qualifier)) {
			return value;
		}

		String resolved = validator.resolve(value.toString(), qualifier, null);
		if (resolved == null) {
			return value;
		}
		return resolved;
	}

	/**
	 * Formats the value into a string.
	 * @param value	The value.
	 * @return	The formatted value.
	 */
	@Override
	public String formatValue(Object value) {
		return value.toString();
	}
}
