/*
 * Receives the searches found for an asset stack and either lists them in the panel or falls back
 * to reapplying the stack.
 */
package app.asset;

import java.util.List;
import java.util.Stack;

class StackSearchCallback extends TaskCallback {

	final SearchPanel panel;
	final Stack stack;
	
	StackSearchCallback(SearchPanel panel, Stack stack) {
		this.panel = panel;
		this.stack = stack;
	}

	public void onSearchResult(SearchTemplateList result) {
		panel.pendingSearch = null;
		List<XmlTemplateMerge> searches = null;
		if (result != null) {
			searches = result.getTemplates();
		}
		if (ListUtils.isEmpty(searches)) {
			// A null result counts as empty. Because applyStack already recorded this stack's top
			// asset, this call only notifies listeners.
			panel.applyStack(stack);
		} else {
			panel.setSearchOptions(searches);
			panel.notifyChanged();
		}
	}

	@Override
	public void onResult(Object result) {
		onSearchResult((SearchTemplateList) result);
	}
	
}
