package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;

import java.util.List;

/**
 * Asks the server once whether the services may be used and the rights are held on an asset
 * (asset.access.check). A failure names the reason.
 */
public class AssetPermissionCheck implements PermissionCheck {

	final AssetIdentity target;
	final NamespaceRef2 namespace;
	final String label;
	final List services;
	final List accesses;

	public AssetPermissionCheck(AssetIdentity target, String label, List services, List accesses) {
		this(target, null, label, services, accesses);
	}

	/**
	 * The same check on a namespace.
	 */
	public AssetPermissionCheck(NamespaceRef2 namespace, String label, List services, List accesses) {
		this(null, namespace, label, services, accesses);
	}

	private AssetPermissionCheck(AssetIdentity target, NamespaceRef2 namespace, String label, List services, List accesses) {
		this.target = target;
		this.namespace = namespace;
		this.label = label;
		this.services = services;
		this.accesses = accesses;
	}

	@Override
	public void evaluate(OutcomeCallback callback) {
		ThreadPool.execute(() -> {
			ServerRequest r = ServerRegistry.createRequest();
			if (namespace != null) {
				r.add("namespace", namespace.getPath());
			} else {
				r.addLong("id", target.getId());
			}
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
