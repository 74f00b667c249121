/*
 * Calls the asset.transcode.describe service with a where query, and TranscodeHandler turns the
 * reply into a TranscodeGraph.
 */
package app.asset;

public class TranscodeDescriptions {

    public static final ServiceName describeService = new ServiceName(
            "asset.transcode.describe");

    public static SearchResultFuture describe(String query) {
        return describeService.execute(buildRequest(query),
                new TranscodeHandler());
    }

    private static SyncOptions buildRequest(String where) {
        ServerRequest request = ServerRegistry.newRequest();
        request.add("where", where);
        // Asks for common parameters but not common transcoders.
        request.addBoolean("common-transcoders", false);
        request.addBoolean("common-params", true);
        return request.build();
    }

}
