package app.asset;

/**
 * Shows a field's summary note in full while the field has the focus.
 */
class NodeValueHolder extends ValueHolder {

	final FormRenderer renderer;
	final javafx.scene.Node node;

	NodeValueHolder(FormRenderer renderer, javafx.scene.Node node) {
		this.renderer = renderer;
		this.node = node;
		node.setOpacity(0.6);
	}

	@Override
	public void focusGained(FormField field) {
		node.setOpacity(1.0);
	}

	@Override
	public void focusLost(FormField field) {
		node.setOpacity(0.6);
	}
}
