package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;
import arc.gui.object.action.precondition.EvaluatePrecondition;

/**
 * Gates creation on ImportSettings.isCollectionsCreate(). It is evaluated before
 * interaction, so a false setting is reported as FAIL before the user fills anything in.
 */
class CreatePropertyPrecondition implements PermissionCheck {
    @Override
    public EvaluatePrecondition getEvaluatePrecondition() {
        return EvaluatePrecondition.BEFORE_INTERACTION;
    }

    @Override
    public String getLabel() {
        return "Checking if application property allows for this action...";
    }

    @Override
    public void evaluate(OutcomeCallback sink) {
        if (ImportSettings.isCollectionsCreate()) {
            sink.report(ActionPreconditionOutcome.PASS, "The application property collections.create for application aexplorer is either set to true or does not exist.");
        } else {
            sink.report(ActionPreconditionOutcome.FAIL, "The application property collections.create is false.");
        }

    }
}
