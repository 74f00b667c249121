/*
 * Returns null when the reply has no transcode element list; otherwise it builds the graph from
 * the whole reply.
 */
package app.asset;

import java.util.List;

class TranscodeHandler implements Resolver {

    @Override
    public TranscodeGraph resolve(Response result, List attrs) {
        List nest = result.elements("transcode");
        if(nest == null) {
            return null;
        }
        return new TranscodeGraph(result);
    }

}
