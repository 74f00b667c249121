package app.asset;

import arc.file.matching.ConsumerService;

/**
 * Builds the call of a construct's own consumer service for one entry, which the service takes
 * with the entry's content.
 */
public class ServiceAssetWriter {

	public static ServerRequest2 build(ServerConnection server, Construct construct, ImportSpec spec,
			ConsumerService service, String name, FileMetadata metadata) {
		ServerRequest args = new ServerRequest();
		args.add("name", name);
		args.add("namespace", spec.getNamespace());
		args.add("type", metadata.getType());
		return new ServerRequest2(server, service.getName(), args.build(), 1);
	}
}
