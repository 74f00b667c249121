package app.asset;

/**
 * Hands out the factory that builds the nodes of attribute lists.
 */
public interface NodeRegistry {

	NodeFactory nodeFactory();
}
