/*
 * Receives the list that a construct builds from a consumed batch; it may throw IOException.
 */
package app.asset;

import java.io.IOException;
import java.util.List;

interface ListConsumer {
    public abstract void accept(List list) throws IOException;
}
