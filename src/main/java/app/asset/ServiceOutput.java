package app.asset;

/**
 * The output content of a ServiceExecutor's call.
 */
public class ServiceOutput extends ContentStream {
}
