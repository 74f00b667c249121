/*
 * Turns a type existence response into a call on the existence callback, passing the type name and
 * the response's exists flag.
 */
package app.asset;

import java.util.List;

class TypeExistsCallback implements Resolver {
	final TypeService service;
	final ExistenceCallback callback;
	final String typeName;

	TypeExistsCallback(TypeService parent, ExistenceCallback callback, String type) {
		this.service = parent;
		this.callback = callback;
		this.typeName = type;
	}

	@Override
	public Void resolve(Response response, List attachments) {
		this.callback.respond(typeName, response.getBoolean("exists"));
		return null;
	}
}
