package arc.mf.model.asset.model;

import app.asset.VariableLayoutBlock;

/**
 * A generic description for some type of information source.
 * 
 */
public class EntityBlock extends VariableLayoutBlock {


}
