package arc.mf.model.asset.model;

/**
 * A block of an entity's layout.
 */
public abstract class LayoutBlock {
}
