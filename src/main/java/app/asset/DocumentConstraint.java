package app.asset;

/**
 * A constraint on the values of a metadata document type.
 */
public class DocumentConstraint {
}
