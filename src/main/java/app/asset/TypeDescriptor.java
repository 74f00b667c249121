package app.asset;

/**
 * The type of stored content.
 */
public interface TypeDescriptor {
}
