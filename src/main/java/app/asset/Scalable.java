package app.asset;

/**
 * Content that can be drawn at a scale, such as an icon.
 */
public interface Scalable {
}
