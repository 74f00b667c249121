package app.asset;

/**
 * A named count that a task reports, such as the bytes sent so far.
 */
public class ProgressCounter {

	private final String name;
	private long value;

	public ProgressCounter(String name, long value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setValue(long value) {
		this.value = value;
	}
}
