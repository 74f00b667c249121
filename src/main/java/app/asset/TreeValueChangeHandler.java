/*
 * Callback that reads the KEY entry from a changed Collection2 and sets that value on the target
 * reference.
 */
package app.asset;

class TreeValueChangeHandler implements Callback {

	final NamespaceRef2 target;

	final TreeWidget tree;

	TreeValueChangeHandler(TreeWidget tree,NamespaceRef2 target) {
		this.tree = tree;
		this.target = target;
	}

	public void onChange(Collection2 c) {
		Object newValue = c.get(Collection2.KEY);
		this.target.set(newValue);
	}

	@Override
	public void call(Object o) {
		onChange((Collection2)o);
	}

}
