package app.asset;

/**
 * The arguments that an AbstractCommandService fills: a ServerRequest under the name that the
 * command services use.
 */
public class ServiceArgsBuilder extends ServerRequest {
}
