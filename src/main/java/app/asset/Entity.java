package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;

import java.text.ParseException;

/**
 * Base for typed entities. Subclasses supply the name, the type code and value handling, and
 * override the defaults below as needed.
 */
public abstract class Entity {

	/**
	 * Returns <code>true</code> if this entity has the same logical name as the
	 * supplied entity.
	 * 
	 * @param e the supplied entity
	 * 
	 * @return true if they have an identical name
	 */
	public boolean sameNameAs(Entity e) {

		// The argument must not be null. The comparison ignores case, as in nameEquals.
		return nameEquals(e.getName());

	}

	/**
	 * Returns true if this entity's name is equal to the supplied string.
	 * 
	 * @param name the name to compare
	 * 
	 * @return true if they have an identical name or false if they do not
	 */
	public boolean nameEquals(String name) {

		// Case is ignored. getName must not return null, and a null argument gives false.
		if (getName().equalsIgnoreCase(name)) {

			return true;
		}
		else {

			return false;
		}
	}

	private static final ValueHolder DEFAULT = new ValueHolder();

	/**
	 * Returns the constant representing the type of the entity.
	 * 
	 * @return the type code
	 */
	public abstract int getTypeCode();

	/**
	 * Get the name of this entity.
	 * 
	 * @return the name
	 */
	public abstract String getName();

	/**
	 * Get the description of this type entity.
	 * 
	 * @return the description of the type.
	 */
	public abstract String getDescription();

	/**
	 * Returns true if this element may legally be referenced by the specified
	 * name.
	 * 
	 * @param reference the alias or path
	 * 
	 * @return true if the representation accepts the specified name; false
	 *         otherwise.
	 */
	public abstract boolean acceptsName(String reference);

	/**
	 * Resolves the supplied value to a value suitable for saving back to the
	 * server, for example storing in an asset.
	 * 
	 * @param in the supplied value
	 * 
	 * @return the resolved value for storage operations
	 * 
	 * @throws HierarchicalId.ExNotHierarchicalId if not a hierarchical value
	 * @throws XmlDocType.ExInvalid if not a valid xml value
	 */
	public abstract Object resolveValue(Object in) throws HierarchicalId.ExNotHierarchicalId,
		XmlDocType.ExInvalid, ParseException;

	/**
	 * Resolves the supplied value to a value suitable for saving back to the
	 * server, for example storing in an asset. In this variant another value is
	 * supplied as a hint as to the type.
	 * 
	 * @param in the supplied value
	 * @param hint a hint as to form from which to resolve the value
	 * 
	 * @return the resolved value for storage operations
	 * 
	 * @throws HierarchicalId.ExNotHierarchicalId if not a hierarchical value
	 * @throws XmlDocType.ExInvalid if not a valid xml value
	 */
	public Object resolveWithHint(Object in, String hint)
		throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ParseException {

		// The base form ignores the hint and resolves as resolveValue does.
		return resolveValue(in);
	}

	/**
	 * Returns a normalized form of the supplied value.
	 * 
	 * @param value the value to normalize
	 * 
	 * @return the normalized value
	 */
	public String normalize(String value) throws ParseException {

		// The base form returns the value unchanged, so it never throws.
		return value;

	}

	/**
	 * Formats the supplied value, if possible, to a human-readable form.
	 * 
	 * @param value the Object hold the value
	 * 
	 * @return the formatted value
	 */
	public abstract String formatValue(Object value);

	/**
	 * Is the value required for this entity?
	 * 
	 * @return whether the value is required
	 */
	public boolean isRequired() {
		// Subclasses override these to require a value or to hide it.
		return false;
	}

	/**
	 * Should the value be seen for this entity?
	 * 
	 * @return whether the value is visible
	 */
	public boolean isVisible() {
		return true;
	}

	/**
	 * Returns the internal class used to represent values of this entity.
	 * 
	 * @return the internal value class
	 */
	public abstract Class getValueClass();

	/**
	 * Returns list of component labels to support this value. For most value it
	 * will return null. For compound values it may return an array of labels.
	 * 
	 * @param value the value which may have to be inspected to determine the
	 *            labels
	 * 
	 * @return an array of label strings or null
	 */
	public String[] getParts(Object value) {

		// Null means the value is not compound.
		return null;
	}
}
