package app.asset;

/**
 * Something that a search condition can be made from, and that can be checked on the server.
 */
public interface ConditionSource {

    void accept(BooleanResponder br);

    String condition(boolean polarity);
}
