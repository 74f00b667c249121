package app.asset;

/**
 * A width, worked out against the space there is.
 */
public interface WidthSpec {

	double resolve(double available);
}
