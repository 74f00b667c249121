/*
 * Gives the field type named "boolean", with one shared DEFAULT instance.
 */
package arc.mf.dtype;

import app.asset.FieldType;

/**
 * True or false.
 */
public class BooleanType extends FieldType {

	public static final BooleanType DEFAULT = new BooleanType();

	public BooleanType() {
		super("boolean");
	}
}
