package app.asset;

/**
 * Content data read from a server reply.
 */
public class Stream {
}
