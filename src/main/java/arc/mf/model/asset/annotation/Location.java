package arc.mf.model.asset.annotation;

/**
 * Where an annotation applies, of one type. Locations of a list sort through compareTo.
 */
public abstract class Location implements Comparable {

	public enum Type {
		TIME_RANGE
	}

	private final Type type;

	protected Location(Type type) {
		this.type = type;
	}
}
