/*
 * Decides whether a local file has to be sent to the server as an asset, and builds the service
 * request that sends it. open runs the steps in order: applyMetadata folds the entry's overrides,
 * namespace, parent, flags and metadata into the options; fetchState asks asset.content.state
 * about the destination; needsUpload compares remote length and checksum with the local spec;
 * build assembles asset.create or asset.set. The store name comes from resolveStore, which keeps
 * answers for ten seconds in two static maps shared by every caller and thread. execute reports
 * the outcome to the listener once the call has run.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.file.matching.ConstructMetadata;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.net.ConnectException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssetWriter extends ServerRequest2 {

    /**
     * True for an asset.create writer; it decides which listener callback execute makes.
     */
    private boolean create;
    /**
     * May be null, in which case execute and open report nothing.
     */
    private AssetListener listener;

    /**
     * Store-name cache keyed by namespace path, holding CachedStore values; it is static and
     * concurrent because every writer on every thread shares it.
     */
    private static Map namespaceStores = new ConcurrentHashMap<>();
    /**
     * Store-name cache keyed by the parent asset id, or by "path=" plus the options path when
     * there is no id.
     */
    private static Map collectionStores = new ConcurrentHashMap<>();

    /**
     * Creates an AssetWriter for a server service call.
     *
     * @param connection Network server connection
     * @param command    service name
     * @param arguments  service arguments
     * @throws ServerClient.ExNotConnected
     * @throws IOException
     */
    protected AssetWriter(ServerConnection connection, String command, SyncOptions arguments, int upload, boolean create, AssetListener listener) throws ServerClient.ExNotConnected, IOException {
        super(connection, command, arguments, upload);
        this.create = create;
        this.listener = listener;
    }

    @Override
    public Response execute(List responses, ContentStream stream) throws IOException {
        // The service call runs first, so an exception from it reaches the caller and the listener
        // hears nothing.
        Response response = super.execute(responses, stream);
        if (listener != null) {
            // After a create the listener is only closed; after an update the reply's
            // version/@changed-or-created attribute decides between changed and unchanged.
            if (this.create) {
                listener.close();
            } else {
                if (response.exists("version/@changed-or-created"))
                    listener.onChanged();
                else
                    listener.onUnchanged();
            }
        }
        return response;
    }

    /**
     * Returns null when nothing has to be sent, otherwise the writer from build. spec must be
     * non-null, because it is read for its length whatever the remote state.
     */
    public static ServerRequest2 open(ServerConnection connection, AssetSource source, AssetOptions options,
    String path, AssetSpec spec, AssetListener listener)
            throws TransientFailure, ServerClient.ExNotConnected, IOException {

        // The state is checked where build writes: at the entry path, with the entry's options.
        AssetOptions applied = applyMetadata(source, spec, options);
        // The state is looked up with the options from applyMetadata, never with the caller's
        // originals, so namespace or parent overrides from the spec move the path that gets
        // checked.
        AssetState remote = fetchState(connection, path, applied);

        // A null return tells the caller there is no request to run; the listener has already
        // counted the entry as unchanged.
        if (!needsUpload(path, spec, remote)) {
            if (listener != null)
                listener.onUnchanged();
            return null;
        }

        // An empty file is reported but is still uploaded.
        if (spec.getLength() == 0 && listener != null)
            listener.onEmpty();

        // Only a missing remote asset leads to a create; a link, or an asset that exists without a
        // checksum, goes through the update branch.
        return build(connection, applied,
                path, remote == null || !remote.isExists(),
                source.isByReference(), source.hasContentAttributes(), spec, listener);
    }

    /**
     * Returns the caller's options when the spec adds nothing, a fresh AssetOptions when none was
     * given, and otherwise a copy that carries the spec's settings.
     */
    private static AssetOptions applyMetadata(AssetSource source, AssetSpec spec, AssetOptions options) {
        //
        // Constructed assets and remote metadata processing
        //
        if (options == null)
            options = new AssetOptions();

        // Entries that are not constructed and have no spec keep the options as given.
        if (!source.isConstructed() && spec == null)
            return options;

        // A copy is made only when the spec brings at least one of these five things; otherwise
        // the options pass through untouched.
        if (spec.hasMetadata() || spec.getOverrides() != null || spec.hasFlags() || Strings.hasContent(spec.getNamespace()) || Strings.hasContent(spec.getParent())) {

            options = options.copy();

            if (spec.getOverrides() != null)
                options.applyOverrides(spec.getOverrides());

            if (Strings.hasContent(spec.getNamespace()))
                options.setNamespace(spec.getNamespace());

            // The parent path and the parent id are always set together, so resolveCollectionStore
            // sees a matching pair.
            if (Strings.hasContent(spec.getParent())) {
                options.setParent(spec.getParent());
                options.setParentId(spec.getParentId());
            }

            if (spec.hasFlags())
                options.setFlags(spec.getFlags());

            //
            // Apply the new metadata onto the remote one
            //

            ConstructMetadata metadata = source.getConstructMetadata();
            // The merge below runs only when construct metadata exists and its isMerge() returns true.
            // Otherwise local entries are appended as they are.
            if ((metadata != null) && metadata.isMerge()) {
                if (spec.hasMetadata()) {

                    // The current metadata is taken before setMeta replaces it, because the second
                    // pass merges these older entries into the replacement.
                    Response previous = options.getMeta();

                    //
                    // Build the replacement
                    //

                    Response b = new Response("meta");
                    // The empty replacement is installed first and filled in place afterwards; the
                    // replace-all setting of the current options is kept.
                    options.setMeta(b, options.isReplaceAllMeta());

                    // First pass, over local entries other than mode 2: an unseen name is added;
                    // mode 1 merges into the first element of that name; mode 3 removes every
                    // element of that name and adds itself; any other mode is dropped when the
                    // name is already present. For example, two local mode-3 entries named A leave
                    // only the second.
                    for (Response re : (Collection<Response>) spec.getMetadata()) {

                        int crm = re.getMergeMode();

                        if (crm != 2) {
                            Response gen = b.element(re.getName());
                            if (gen == null) {
                                b.add(re);
                                continue;
                            }

                            if (crm == 1) {
                                gen.merge(re);
                                continue;
                            }

                            if (crm == 3) {
                                //
                                // Kill previous, if they exist
                                //

                                List existing = b.elements(re.getName());
                                if (existing != null) {

                                    for (Response old : (List<Response>) existing) {
                                        b.remove(old);
                                    }
                                }

                                b.add(re);
                            }
                        }
                    }

                    // Second pass, over the older entries: a name not yet in the replacement is
                    // added as it is; otherwise the older entry's own mode decides, where 1
                    // merges, 2 adds a duplicate and 3 replaces every element of that name. With
                    // any other mode the local element stays and the older one is dropped.
                    if (previous != null && previous.getElements() != null) {
                        for (Response re : (List<Response>) previous.getElements()) {

                            Response gen = b.element(re.getName());
                            if (gen == null)
                                b.add(re);
                            else {

                                int crm = re.getMergeMode();
                                if (crm == 1) {
                                    gen.merge(re);
                                    continue;
                                }

                                if (crm == 2) {
                                    b.add(re);
                                    continue;
                                }
                                if (crm == 3) {

                                    //
                                    // Kill previous, if they exist
                                    //

                                    List existing = b.elements(re.getName());
                                    if (existing != null) {

                                        for (Response old : (List<Response>) existing) {
                                            b.remove(old);
                                        }
                                    }

                                    b.add(re);
                                    continue;
                                }
                            }
                        }
                    }

                    //
                    // Local entries of mode 2 are added last
                    //

                    for (Response re : (Collection<Response>) spec.getMetadata()) {

                        int crm = re.getMergeMode();

                        if (crm == 2) {
                            b.add(re);
                            continue;
                        }
                    }
                }
            } else {
                //
                // Without construct metadata, append the local metadata
                //
                if (spec.hasMetadata()) {

                    // The existing metadata element is reused, or a new one is created, and the
                    // local entries are appended without any check on names.
                    Response meta = options.getMeta();
                    if (meta == null) {
                        meta = new Response("meta");
                        options.setMeta(meta, options.isReplaceAllMeta());
                    }
                    meta.addAll(spec.getMetadata());
                }
            }
        }

        return options;
    }

    private static AssetState fetchState(ServerConnection connection,
                                         String path, AssetOptions options)
            throws TransientFailure {

        // Builds the destination path. The base is the options path, or the namespace when the
        // path has no text; the normalized entry path, with leading slashes trimmed if asked, is
        // joined to it.
        String dstroot = Booleans.normalize(path);
        if (options.trimPath())
            dstroot = PathUtil.strip(dstroot, "/");

        String dst = options.getPath();
        if (!Strings.hasText(dst))
            dst = options.getNamespace();

        dst = PathUtil.join(dst, dstroot, "/");

        // When a name is set, split keeps the parent of the joined path and the name takes the
        // place of the last segment.
        String replace = options.getName();
        if (replace != null) {

            PathParts parts = PathUtil.split(dst, '/', true);
            dst = PathUtil.join(parts.parent, replace, "/");
        }

        ServerRequest args = new ServerRequest();
        args.set("id", "path=" + dst);

        try {
            Response reply = connection.execute("asset.content.state", args.build());
            String csumval = reply.getValue("csum");
            // With no checksum and no link, the exists flag decides between a bare existing state
            // and null for a path that is absent.
            if (csumval == null) {
                if (reply.getValue("link") == null) {
                    boolean exists = reply.getBoolean("exists", false);
                    if (exists)
                        return new AssetState(true);
                    //
                    // Not present at the remote end
                    //
                    return null;
                }
                // A link carries no checksum, so it comes back as an existing link with zero
                // length.
                return new AssetState(true, true);
            }

            //
            // Found the object at the remote end, and it has a valid checksum
            //

            long csum = Long.parseLong(csumval, 16);
            long len = reply.getLong("csum/@length");
            return new AssetState(csum, len);

        } catch (ConnectException e) {
            // Only ConnectException becomes TransientFailure, which is the one checked exception
            // this method declares.
            throw new TransientFailure(e);
        }
    }

    /**
     * Returns true when the remote copy is missing or cannot be shown to match. For example, a
     * remote with no checksum has length 0, so a 0-byte local file is skipped but a 5-byte one is
     * uploaded because the lengths differ.
     */
    private static boolean needsUpload(String path, AssetSpec spec, AssetState remote) throws IOException {

        //
        // Upload if there's no remote version
        //

        if ((remote == null) || !remote.isExists())
            return true;

        //
        // Upload if there are differences in either length or checksum
        // Short-arm this check if the local is zero length and the remote also
        // exists and is zero length.
        //

        if ((remote.getLength() == 0) && (spec.getLength() == 0))
            return false;

        // The checksum is computed only when the lengths agree, which avoids reading the file when
        // the sizes already differ.
        if (remote.getLength() != spec.getLength())
            return true;

        // Without a checksum function a match cannot be confirmed, so the file is sent.
        ChecksumFunction checksumFunction = spec.getChecksumFunction();

        if (checksumFunction == null) {
            return true;
        }

        //
        // Calculate a checksum
        //

        long csum = checksumFunction.compute(remote.getLength());
        if (csum != remote.getChecksum())
            return true;
        return false;
    }

    private static String resolveStore(ServerConnection connection, AssetOptions options) throws TransientFailure {
        // Options with a collection parent take their store from that collection; every other
        // case, null options included, uses the namespace store.
        if ((options != null) && options.hasCollectionParent())
            return resolveCollectionStore(connection, options);

        return resolveNamespaceStore(connection, options);
    }

    /**
     * Removes all expired entries; the concurrent map's iterator supports remove while other
     * threads use the map. It runs only on a cache miss, so stale entries stay until the next
     * miss.
     */
    private static void evictExpired(Map map){
        Iterator iter = map.values().iterator();
        while(iter.hasNext()){
            CachedStore store = (CachedStore)iter.next();
            if(store.isExpired())
                iter.remove();
        }
    }


    private static String resolveNamespaceStore(ServerConnection connection, AssetOptions options) throws TransientFailure {
        // The key is the root namespace when there is one, then the parent namespace, and "/"
        // otherwise.
        String namespace = "/";
        if (options != null) {
            if (options.hasRootNamespace())
                namespace = options.getRootNamespace();
            else if (options.hasParentNamespace())
                namespace = options.getParentNamespace();
        }

        CachedStore store = (CachedStore)namespaceStores.get(namespace);
        // A hit younger than ten seconds skips the server call.
        if(store != null && !store.isExpired())
            return store.getStore();

        evictExpired(namespaceStores);
        ServerRequest args = new ServerRequest();
        args.set("namespace", namespace);
        // traverse is sent with the lookup.
        args.setFlag("traverse", true);

        try {
            Response reply = connection.execute("asset.namespace.store.name", args.build());
            String storeName = reply.getValue("store");
            // Whatever the reply holds, null included, is cached. Two threads that miss at the
            // same time both query the server, and the later put wins.
            store = new CachedStore(storeName);
            namespaceStores.put(namespace, store);
            return storeName;

        } catch (ConnectException e) {
            throw new TransientFailure(e);
        }
    }

    private static String resolveCollectionStore(ServerConnection connection, AssetOptions options)
            throws TransientFailure {
        String assetIdentifier = null;
        // A parent id of -1 means none, so the lookup falls back to the path form; an id of 1234
        // gives the key and id "1234".
        if (options.getParentId() != -1)
            assetIdentifier = String.valueOf(options.getParentId());
        else
            assetIdentifier = "path=" + options.getPath();

        CachedStore store = (CachedStore)collectionStores.get(assetIdentifier);
        if(store != null && !store.isExpired())
            return store.getStore();

        evictExpired(collectionStores);

        ServerRequest args = new ServerRequest();
        args.set("id", assetIdentifier);
        args.setFlag("traverse", true);

        try {
            Response reply = connection.execute("asset.collection.store.name", args.build());
            String storeName = reply.getValue("store");
            store = new CachedStore(storeName);
            collectionStores.put(assetIdentifier, store);
            return storeName;

        } catch (ConnectException e) {
            throw new TransientFailure(e);
        }
    }

    /**
     * Builds asset.create when create is true and asset.set otherwise. usePgen sends the
     * file by reference; usePgenCtype sends content type and attributes.
     */
    private static AssetWriter build(ServerConnection connection, AssetOptions options,
                                     String path, boolean create,
                                     boolean usePgen, boolean usePgenCtype, AssetSpec spec, AssetListener listener)
            throws TransientFailure, ServerClient.ExNotConnected, IOException {

        // options must be non-null here, since it is dereferenced at once; open always passes the
        // non-null result of applyMetadata.
        String namespace = options.getNamespace();
        String namespaceParent = options.getPath();
        String name = options.getName();

        String dstroot = Booleans.normalize(path);

        // A local symbolic link becomes a server-side link, unless the options ask for virtual
        // symlinks.
        boolean realsymlinks = false;
        if (spec.getFile() != null) {
            realsymlinks = Files.isSymbolicLink(Paths.get(spec.getFile()));
        }

        //
        // No real link is created when virtual symlinks are used
        //

        if (realsymlinks && options.useVirtualSymlinks())
            realsymlinks = false;

        if (options.trimPath())
            dstroot = PathUtil.strip(dstroot, "/");

        // With a namespace parent, a create or a nameless update appends the entry path, and a
        // named update uses the name instead. A root namespace takes the full path when keepPath
        // is set, otherwise the name or the path's last segment. Otherwise the namespace is the
        // base, with the same create or name rule.
        String dst = null;
        if (Strings.hasText(namespaceParent)) {
            if (create || name == null) {
                dst = PathUtil.join(namespaceParent, dstroot, "/");
            }
            else {
                dst = PathUtil.join(namespaceParent, name, "/");
            }
        } else if (options.hasRootNamespace()) {
            dst = PathUtil.join(options.getRootNamespace(), options.keepPath() ? dstroot : (Strings.hasText(name) ? name : Booleans.lastPart(dstroot, "/".charAt(0))), "/");
        } else {
            if (create || name == null) {
                dst = PathUtil.join(namespace, dstroot, "/");
            }
            else {
                dst = PathUtil.join(namespace, name, "/");
            }
        }

        String ext = null;
        // Only the first extension from the list is sent, as cext.
        List extensions = Booleans.extensions(dstroot);

        if (CollectionUtil.isNotEmpty(extensions)) {
            ext = (String) CollectionUtil.first(extensions);
        }

        // A known asset id forces an update even when no remote copy was found, and the id then
        // identifies the asset instead of the path.
        if (options.hasAssetId())
            create = false;

        // The writer gets an upload value of 1 only when content is not sent by reference, content
        // attributes are on, and the file is not sent as a link; in every other case it gets 0.
        boolean secondpass = (!usePgen) && usePgenCtype && (!realsymlinks);

        // The store is resolved before the branch because both requests send it and both writers
        // name it in their resource.
        String store = resolveStore(connection, options);

        if (create) {

            // split supplies the parent path for the namespace or pid and the last segment for
            // nameFromPath.
            PathParts parts = PathUtil.split(dst, '/', true);

            //
            // Generate creation
            //


            ServerRequest args = connection.createRequest();

            // The namespace is sent with create=true; without a namespace parent it is the parent
            // directory of the destination, otherwise the namespace itself.
            if (Strings.hasText(namespace)) {
                if (Strings.isBlank(namespaceParent))
                    args.setWithAttributes("namespace", new String[]{"create", "true"}, parts.parent);
                else
                    args.setWithAttributes("namespace", new String[]{"create", "true"}, namespace);
            }

            if ((name == null) && options.nameFromPath())
                name = parts.name;

            if (name != null)
                args.set("name", name);

            if (store != null)
                args.set("store", store);

            if (options != null) {
                String type = options.getType();
                if (Strings.hasText(type))
                    args.set("type", type);

                if (options.getModel() != null)
                    args.set("model", options.getModel());

                // A collection parent is given as a path pid that the server may create, also in
                // the namespace when one is set.
                if (options.hasCollectionParent() && (parts.parent != null)) {
                    if (Strings.hasText(namespace))
                        args.setWithAttributes("pid", new String[] {"create", "true", "namespace-for-create", namespace}, "path=" + parts.parent);
                    else
                        args.setWithAttributes("pid", new String[] {"create", "true"}, "path=" + parts.parent);
                }

                if (options.getDescription() != null)
                    args.set("description", options.getDescription());

                if (options.isCollection())
                    args.setFlag("collection", true);

                if (options.isLicence())
                    args.setFlag("licence", true);

                if (options.hasLicences()) {

                    args.startGroup("licences");
                    for (String id : (Collection<String>) options.getLicences()) {
                        args.set("licence", id);
                    }
                    args.endGroup();
                }

                // pgen and gen-csum are sent only to turn them off; when they are on, nothing is
                // sent.
                if (!options.isPgen())
                    args.setFlag("pgen", false);

                if (!options.isGenCsum())
                    args.setFlag("gen-csum", false);

                if (options.getAnalyze() != null)
                    args.set("analyze", options.getAnalyze());

                // Turning off content indexing sends index=meta.
                if (!options.isIndexContent())
                    args.set("index", "meta");

                if (options.getExtra() != null)
                    args.add(options.getExtra());

                if (options.getMeta() != null) {

                    // On create the two allow flags are sent only when there is metadata; on
                    // update they are sent whenever they are set.
                    if (options.isAllowIncompleteMeta())
                        args.set("allow-incomplete-meta", "true");

                    if (options.isAllowInvalidMeta())
                        args.set("allow-invalid-meta", "true");

                    args.add(options.getMeta());
                }

                if (options.getCreateExtra() != null)
                    args.add(options.getCreateExtra());
            }

            // The spec's type becomes the asset type only when the options have none, and it is
            // always sent as lctype.
            if (spec.getType() != null) {

                //
                // Only set the type here if the options did not set one
                //
                if (options.getType() == null)
                    args.set("type", spec.getType());

                args.set("lctype", spec.getType());
            }

            // Content attributes from the spec are sent only for real content; a real symlink
            // sends a link group in their place.
            if (!realsymlinks) {
                if (usePgenCtype) {

                    if (spec.getContentType() != null)
                        args.set("ctype", spec.getContentType());

                    if (ext != null)
                        args.set("cext", ext);

                    if (spec.getStartTime() != null)
                        args.set("castime", spec.getStartTime());

                    if (spec.getEndTime() != null)
                        args.set("caetime", spec.getEndTime());

                    if (spec.getAttributes() != null)
                        spec.getAttributes().set(args);
                }
            } else {

                //
                // Just use a link
                //

                args.startGroup("link");
                // The link target is sent as the file system reports it, which may be relative.
                args.set("posix-symlink", Files.readSymbolicLink(Paths.get(spec.getFile())).toString());
                args.endGroup();
            }

            // Setup of the upload request done, add file URL

            if (usePgen) {
                // By-reference content is named by a file: URL built from the local path.
                args.setWithAttributes("url", new String[]{"by", "reference"},
                        String.format("file:%s", spec.getFile()));
            }

            // The writer is built with create set to true, so execute closes the listener when the
            // call is done.
            AssetWriter writer = new AssetWriter(connection, "asset.create",
                    args.build(), secondpass ? 1 : 0, true, listener);

            writer.setResource("asset:" + store);
            return writer;
        }

        //
        // Update the existing remote asset
        //

        ServerRequest args = new ServerRequest();

        // The update targets the asset id when there is one, otherwise the path computed above.
        if ((options != null) && options.hasAssetId())
            args.set("id", options.getAssetId());
        else
            args.set("id", "path=" + dst);

        if (options != null) {

            String type = options.getType();
            if (Strings.hasText(type))
                args.set("type", type);

            if (options.getDescription() != null)
                args.set("description", options.getDescription());

            if (!options.isPgen())
                args.setFlag("pgen", false);

            if (!options.isGenCsum())
                args.setFlag("gen-csum", false);

            if (options.getAnalyze() != null)
                args.set("analyze", options.getAnalyze());

            if (options.hasLicences()) {

                args.startGroup("licences");
                for (String id : (Collection<String>) options.getLicences()) {
                    args.set("licence", id);
                }
                args.endGroup();
            }

            if (options.getExtra() != null)
                args.add(options.getExtra());

            if (options.getMeta() != null) {

                // replace-all-meta is sent only when there is metadata to replace with.
                if (options.isReplaceAllMeta())
                    args.setFlag("replace-all-meta", true);

                args.add(options.getMeta());
            }

            if (options.isAllowIncompleteMeta())
                args.set("allow-incomplete-meta", "true");

            if (options.isAllowInvalidMeta())
                args.set("allow-invalid-meta", "true");
        }

        // On update, lctype, ctype, store, cext and content attributes are sent whether or not
        // usePgenCtype is set.
        if (spec.getType() != null)
            args.set("lctype", spec.getType());

        if (spec.getContentType() != null)
            args.set("ctype", spec.getContentType());

        if (store != null)
            args.set("store", store);

        if (ext != null)
            args.set("cext", ext);

        // The comment is sent only on update; the create branch never reads it.
        if (options.getComment() != null)
            args.set("comment", options.getComment());

        if (spec.getAttributes() != null)
            spec.getAttributes().set(args);

        // Setup of the upload request done, add file URL

        if (usePgen) {
            args.setWithAttributes("url", new String[]{"by", "reference"},
                    String.format("file:%s", spec.getFile()));
        }

        // The writer is built with create set to false, so execute reports changed or unchanged
        // from the server reply.
        AssetWriter writer = new AssetWriter(connection, "asset.set",
                args.build(), secondpass ? 1 : 0, false, listener);

        writer.setResource("asset:" + store);
        return writer;
    }
}
