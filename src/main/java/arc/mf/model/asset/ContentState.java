package arc.mf.model.asset;

import java.util.Objects;

/**
 * The state of an asset's content, with the state it is moving to, if any. Two are equal when both
 * match.
 */
public class ContentState {

	private final String state;
	private final String to;

	private ContentState(String state, String to) {
		this.state = state;
		this.to = to;
	}

	public static ContentState status(String state, String to) {
		return new ContentState(state, to);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ContentState && Objects.equals(state, ((ContentState) o).state)
				&& Objects.equals(to, ((ContentState) o).to);
	}

	@Override
	public int hashCode() {
		return Objects.hash(state, to);
	}
}
