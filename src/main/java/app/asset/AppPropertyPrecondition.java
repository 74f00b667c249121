/*
 * Gates an action on the collections.create application property. The check runs once, before the
 * user interacts with the action, and reports pass or fail through the callback with a message for
 * the user.
 */
package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;
import arc.gui.object.action.precondition.EvaluatePrecondition;

class AppPropertyPrecondition implements PermissionCheck {

	@Override
	public EvaluatePrecondition getEvaluatePrecondition() {
		return EvaluatePrecondition.BEFORE_INTERACTION;
	}

	@Override
	public String getLabel() {
		return "Checking if application property allows for this action...";
	}

	@Override
	public void evaluate(OutcomeCallback cb) {

		if(ImportSettings.isCollectionsCreate()) {
			cb.report(ActionPreconditionOutcome.PASS, "The application property collections.create for application aexplorer is either set to true or does not exist.");
		} else {
			cb.report(ActionPreconditionOutcome.FAIL, "The application property collections.create is false.");
		}		
	}	
}
