package app.asset;

/**
 * Supplies the loader of a list.
 */
public interface ListSupplier {

	DataLoader get();
}
