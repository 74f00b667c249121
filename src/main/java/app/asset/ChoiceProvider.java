package app.asset;

/**
 * The choices of a field that come from the server: whether one exists, and a page of them.
 */
public interface ChoiceProvider {

	void checkExists(String value, ExistenceCallback callback);

	void listChoices(String prefix, long offset, long limit, TypeListListener callback);
}
