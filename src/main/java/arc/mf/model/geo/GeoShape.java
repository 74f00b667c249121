package arc.mf.model.geo;

/**
 * A geographic shape that a new asset may be placed at.
 */
public class GeoShape {
}
