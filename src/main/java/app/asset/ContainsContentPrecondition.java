/*
 * Precondition evaluated during interaction that checks whether the listed collections contain
 * content. AssetIdentity.checkContent does the check, and a ContainsContentCallback reports the
 * outcome.
 */
package app.asset;

import arc.gui.object.action.precondition.EvaluatePrecondition;

import java.util.List;

class ContainsContentPrecondition implements PermissionCheck {

	final List collections;
	
	ContainsContentPrecondition(List col) {
		this.collections = col;
	}

	@Override
	public EvaluatePrecondition getEvaluatePrecondition() {
		return EvaluatePrecondition.DURING_INTERACTION;
	}

	@Override
	public String getLabel() {
		return "Checking if collection contains content..";
	}

	@Override
	public void evaluate(OutcomeCallback cb) {
		AssetIdentity.checkContent(collections, new ContainsContentCallback(this, cb));
	}
}
