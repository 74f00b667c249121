package app.asset;

import java.util.List;

/**
 * A named node holding a value, with listeners that can be added to it.
 */
public interface DataNode {

	public String getName();

	public Scalable getType();

	public String getDescription();

	/**
	 * This is fully qualified, yet it is the same type as the other String returns.
	 */
	public java.lang.String getPath();

	public List getChildren();

	public Object getValue();

	public Object addListener(Condition c, NodeListener l);

	public void setValue(Object value);
}
