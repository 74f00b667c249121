/*
 * Table row holding one main value plus optional column values keyed by any object. The map is
 * created on the first put, and get returns null before that or for an unknown key.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;

public class Row {

	private Map values;

	private Object value;

	private String label = null;

	public Row() {
		values = null;
		value = null;
	}

	public Row(Object value) {
		values = null;
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void put(Object key,Object val) {
		if (values == null) {
			values = new HashMap();
		}
		values.put(key,val);
	}

	public Object get(Object key) {
		if (values == null) {
			return null;
		}
		return values.get(key);
	}

}
