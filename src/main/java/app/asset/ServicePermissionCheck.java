/*
 * Reports a pass when ServiceRegistry holds the service's name, otherwise a fail whose message
 * names the service.
 */
package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;

/**
 * Passes when the client may call the service.
 */
public class ServicePermissionCheck implements PermissionCheck {

	private final ServiceName service;

	public ServicePermissionCheck(ServiceName service) {
		this.service = service;
	}

	@Override
	public void evaluate(OutcomeCallback callback) {
		// Asked on each evaluation, so a service registered later passes next time.
		if (service.isAvailable()) {
			callback.report(ActionPreconditionOutcome.PASS, null);
		} else {
			callback.report(ActionPreconditionOutcome.FAIL, "The service " + service.getName() + " is not available.");
		}
	}
}
