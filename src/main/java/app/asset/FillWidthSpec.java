package app.asset;

/**
 * Takes all the space there is.
 */
public class FillWidthSpec implements WidthSpec {

	@Override
	public double resolve(double available) {
		return available;
	}
}
