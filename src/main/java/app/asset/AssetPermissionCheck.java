package app.asset;

import java.util.List;

/**
 * Asks the server once whether the services may be used and the rights are held on an asset
 * (asset.access.check). A failure names the reason.
 */
public class AssetPermissionCheck implements PermissionCheck {

	final AssetIdentity target;
	final String label;
	final List services;
	final List accesses;

	public AssetPermissionCheck(AssetIdentity target, String label, List services, List accesses) {
		this.target = target;
		this.label = label;
		this.services = services;
		this.accesses = accesses;
	}

	@Override
	public void evaluate(OutcomeCallback callback) {
		ThreadPool.execute(() -> {
			ServerRequest r = ServerRegistry.createRequest();
			r.addLong("id", target.getId());
			// A check of rights only (AssetDownloadDialog) names no services.
			for (Object s : services == null ? List.of() : services) {
				r.add("service", ((ServiceMethod) s).getName());
			}
			for (Object a : accesses) {
				r.add("access", ((AccessRight) a).getName());
			}
			try {
				Response reply = ServerRegistry.connection().execute("asset.access.check", r.build());
				if (reply.booleanValue("granted")) {
					callback.report(ActionPreconditionOutcome.PASS, null);
				} else {
					callback.report(ActionPreconditionOutcome.FAIL, label + " Not permitted.");
				}
			} catch (Throwable t) {
				callback.report(ActionPreconditionOutcome.FAIL, label + " " + t.getMessage());
			}
		});
	}
}
