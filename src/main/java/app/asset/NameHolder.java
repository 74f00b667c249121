/*
 * Holds a single name string, which toString returns unchanged.
 */
package app.asset;

public class NameHolder {
	
	private String name;

	/**
	 * The parent is always null.
	 */
	public NameHolder(String name) {
		this.name = name;
		this.parent = null;
	}
	
	private NameHolder parent;
	
	public String getName() {
		return name;
	}
	
	@Override
	public String toString() {
		return getName();
	}
}
