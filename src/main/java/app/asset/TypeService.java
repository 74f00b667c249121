/*
 * Type choice provider backed by the server. Existence checks call type.exists and listings call
 * type.list, and each answer reaches the caller through a resolver.
 */
package app.asset;

class TypeService implements ChoiceProvider {
	final CollectionCreateDialog owner;

	TypeService(CollectionCreateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void checkExists(String type, ExistenceCallback callback) {
		// An empty type is reported as existing without contacting the server.
		if (Strings.isEmpty(type)) {
			callback.respond(type, true);
			return;
		}
		ServiceExecutor executor = new ServiceName("type.exists").getExecutor();
		ServerRequest request = new ServerRequest();
		request.set("type", type);
		executor.execute(request.build(), new TypeExistsCallback(this, callback, type));
	}

	@Override
	public void listChoices(String nameStartsWith, long from, long to, TypeListListener callback) {
		ServiceExecutor executor = new ServiceName("type.list").getExecutor();
		// The prefix and page bounds are not sent with the request; the callback filters the full
		// list by prefix.
		executor.execute(new ServerRequest().build(), new TypeListCallback(this, nameStartsWith, callback, from, to));
	}

}
