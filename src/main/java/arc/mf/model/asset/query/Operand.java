package arc.mf.model.asset.query;

/**
 * How a clause joins those before it; text goes between them as it is.
 */
public enum Operand {
	AND(" and ");

	public final String text;

	Operand(String text) {
		this.text = text;
	}
}
