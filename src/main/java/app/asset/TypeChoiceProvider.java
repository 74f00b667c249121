/*
 * Supplies the type field's existence checks and choices from the server: checkExists asks
 * type.exists about a non-empty type, and listChoices fetches type.list and leaves prefix
 * filtering to TypeListCallback2.
 */
package app.asset;

class TypeChoiceProvider implements ChoiceProvider {
    final CollectionEditor editor;

    TypeChoiceProvider(CollectionEditor editor) {
        this.editor = editor;
    }

    @Override
    public void checkExists(String type, ExistenceCallback callback) {
        // An empty type is always accepted; the server works it out.
        if (Strings.isEmpty(type)) {
            callback.respond(type, true);
        } else {
            ServiceExecutor executor = (new ServiceName("type.exists")).getExecutor();
            ServerRequest request = new ServerRequest();
            request.add("type", type);
            executor.execute(request.build(), new TypeExistsCallback2(this, callback, type));
        }
    }

    @Override
    public void listChoices(String prefix, long offset, long limit, TypeListListener callback) {
        (new ServiceName("type.list")).getExecutor().execute((new ServerRequest()).build(), new TypeListCallback2(this, prefix, callback, offset, limit));
    }
}
