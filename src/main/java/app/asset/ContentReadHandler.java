/*
 * A Resolver that, when a service call finishes, reads the whole output stream as UTF-8 text and
 * stores it on the given ShareableContent. It does not look at the response or the error list, and
 * it always returns null.
 */
package app.asset;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

class ContentReadHandler implements Resolver {
    final ContentStream stream;
    final ShareableContent content;

    ContentReadHandler(ContentStream stream, ShareableContent content) {
        this.stream = stream;
        this.content = content;
    }

    @Override
    public Void resolve(Response r, List errors) {
        char[] chars = new char[1024];
        StringBuilder sb = new StringBuilder();

        
        try {
        	int read;
            // Reads in 1024-char chunks and appends each one; the loop stops when read returns -1
            // at the end of the stream.
            InputStreamReader in = new InputStreamReader(stream.getStream(), StandardCharsets.UTF_8);
            while ((read = in.read(chars, 0, chars.length)) > 0) {
                sb.append(chars, 0, read);
            }
            content.setContent(sb.toString());

        } catch (Throwable t) {
        	// Read failures are ignored.
        }
        return null;

    }
}
