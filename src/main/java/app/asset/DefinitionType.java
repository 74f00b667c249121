package app.asset;

/**
 * The definition of what a search condition's field holds: an element or an attribute.
 */
public interface DefinitionType {
}
