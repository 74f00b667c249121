package app.asset;

import java.util.List;

class TypeExistsCallback implements Resolver {
	final TypeService service;
	final ExistsListener callback;
	final String typeName;

	TypeExistsCallback(TypeService parent, ExistsListener callback, String type) {
		this.service = parent;
		this.callback = callback;
		this.typeName = type;
	}

	@Override
	public Void resolve(Response response, List attachments) {
		// Reports the name that was asked for, together with the server's exists flag.
		this.callback.onResult(typeName, response.getBoolean("exists"));
		return null;
	}
}
