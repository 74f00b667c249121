package app.asset;

/**
 * What a drop target accepts and does with what is dropped on it.
 */
public interface DropPolicy {
}
