package app.asset;

/**
 * The selection that a plug-in's menu acts on.
 */
public class Result {
}
