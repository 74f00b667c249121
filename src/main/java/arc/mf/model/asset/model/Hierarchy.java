package arc.mf.model.asset.model;

/**
 * How the entities of an asset model are arranged. No file names a value, so none is declared:
 * a model that gives a hierarchy is refused by AssetModel.
 */
public enum Hierarchy {
}
