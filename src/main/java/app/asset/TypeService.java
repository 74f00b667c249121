package app.asset;

class TypeService implements TypeQueries {
	final CollectionCreateDialog owner;

	TypeService(CollectionCreateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void checkTypeExists(String type, ExistsListener callback) {
		// An empty type name is reported as existing without a server call.
		if (Strings.isEmpty(type)) {
			callback.onResult(type, true);
			return;
		}
		ServiceExecutor executor = new ServiceName("type.exists").getExecutor();
		ServerRequest request = new ServerRequest();
		request.set("type", type);
		executor.execute(request.build(), new TypeExistsCallback(this, callback, type));
	}

	@Override
	public void listTypes(String nameStartsWith, long from, long to, TypeListListener callback) {
		ServiceExecutor executor = new ServiceName("type.list").getExecutor();
		executor.execute(new ServerRequest().build(), new TypeListCallback(this, nameStartsWith, callback, from, to));
	}

}
