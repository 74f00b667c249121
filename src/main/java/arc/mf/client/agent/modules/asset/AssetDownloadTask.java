/*
 * Downloads assets from a server into a local directory, chosen by a list of asset references, one
 * namespace or one collection. Every public constructor goes through the private constructor and
 * then configure, which applies fixed defaults. execute opens one connection and runs count and
 * size queries. It optionally starts an export log, then hands the predicate from buildWhere to an
 * ExportJob. Afterwards it fetches licences, records the export and writes CSV metadata before
 * closing the connection. Progress getters read the ExportJob's counters once downloader is set,
 * and the task's own fields before that.
 */
package arc.mf.client.agent.modules.asset;

import app.asset.Asset;
import app.asset.CsvTemplate;
import app.asset.LicenceSet;
import app.asset.Booleans;
import app.asset.ImportSettings;
import app.asset.Stream;
import app.asset.Strings;
import app.asset.CollectionUtil;
import app.asset.Licence;
import app.asset.TemplateField;
import app.asset.ArchiveFile;
import app.asset.ArchiveInput;
import app.asset.NullSink;
import app.asset.ObjectQuery;
import app.asset.RequestOptions;
import app.asset.Response;
import app.asset.ServerRequest;
import app.asset.Concurrency;
import app.asset.ObjectRef;
import app.asset.ObjectRefQuery;
import app.asset.ContentFilter;
import app.asset.Resource;
import app.asset.ArchiveExtractor;
import app.asset.Transferable;
import app.asset.ProgressStream;
import app.asset.ProgressListener;
import arc.archive.ArchiveRegistry;
import arc.export.matching.ObjectRefCompiler;
import app.asset.TaskContext;
import app.asset.TaskStatus;
import app.asset.ExportLog;
import app.asset.MetadataCallback;
import app.asset.ContentCallback;
import app.asset.Releasable;
import app.asset.Cleanup;
import app.asset.FileNames;
import app.asset.ExecutionFlags;
import app.asset.ExportJob;
import app.asset.ExportOptions;
import app.asset.AssetRef;
import app.asset.ServerConnection;
import app.asset.ServerRegistry;
import arc.streams.StreamCopy;
import arc.mf.client.agent.task.Task;
import arc.mf.client.agent.task.Task.State;
import arc.mf.model.asset.export.AssetExportRecord;
import arc.mf.model.asset.task.AssetDownloadControls;
import arc.mf.widgets.asset.transfer.TransferTask;
import arc.mf.widgets.asset.transfer.TransferTask.Direction;
import arc.mf.widgets.asset.transfer.TransferTask.QuantityType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Task for downloading assets from the server.
 * 
 */

public class AssetDownloadTask extends Task implements Transferable, TransferTask {
	
    /**
     * Asset ids to download, may be null.
     */
    private Collection assets;

    private Collection pending;

    /**
     * Asset namespaces to download, may be null.
     */
    private Collection namespaces;
    
	/**
	 * Asset collection to download.
	 */

    private Asset collection;

	/**
	 * Additional query conditions, may be null.
	 */
	private String extraWhere;
	
    private boolean includeMetadata;
    /**
     * Kept true by configure, so buildWhere always adds a content condition; includeLinks widens
     * that condition to assets that carry a link.
     */
    private boolean requireContent;
    private boolean includeLinks;

    /**
     * Only recorded in the export log; no download step reads it.
     */
    private boolean flatten;

	/**
	 * Directory into which content is downloaded.
	 */
	private File outputDir;
	
	/**
	 * File to which a single asset is downloaded. May be null.
	 */
	private File outputFile;
	/**
	 * Name of a CSV template asset; when non-null, execute ends by writing metadata.csv through
	 * that template.
	 */
	private String metadataWhere;
	/**
	 * When set, executeDownload attaches a ContentFilter with this name; when null, no filter is
	 * attached.
	 */
	private String filterName;
	private List results;

	/**
	 * Asset count and byte totals of the download.
	 */
	private long totalAssets, totalBytes, processedBytes;

	private long bytesTransferred;

	private long fallbackBytes;

	private long licenceBytes;

	/**
	 * Bytes counted by addProgress, reported by getTransferredBytes until an ExportJob exists.
	 */
	private long bytesCopied;

	private long retryCount;
	
	private long bytesUploaded;
	/**
	 * Wall-clock milliseconds taken at the start of execute, before the connection is opened.
	 */
	private long startTime;
	private long totalQuantity, quantityDone;
	private int level;
	
    /**
     * How to deal with an existing destination file. With SKIP, a file whose
     * length equals the size of the content is not written again.
     */
    public CollisionProcessing collisionProcessing;

    /**
     * What a download does with an existing file of the same name.
     */
    public enum CollisionProcessing {
        /**
         * executeDownload maps these to numeric collision modes: RENAME to 1, OVERWRITE to 2, SKIP
         * to 0.
         */
        RENAME, OVERWRITE, SKIP;

        /**
         * Lower-case constant name, for example "skip", which execute writes into the export log.
         */
        public String displayName() {
            return name().toLowerCase();
        }
    }

    /**
     * Handlers run by cleanup; null means there is nothing to run.
     */
    private List cleanups;
    /**
     * Handlers released by releaseResources and close; null means there is nothing to release.
     */
    private List resources;
    
    /**
     * If enabled, an export log is written for the download.
     */
    private boolean reportEnabled;  
    /**
     * Cached text built on the first call to getDescription.
     */
    private String description;
	private long sinceTime;
	/**
	 * When present and marked as included, these licences are saved under __licences after the
	 * main download.
	 */
	private LicenceSet licences;
    /**
     * When set, execute records the export on the server using the same predicate as the download.
     */
    private AssetExportRecord exportRecord;
	/**
	 * configure sets orderBy to "name" and xpathFilter to the controls' destination; both are only
	 * passed to the export log.
	 */
	private String orderBy,xpathFilter;
    /**
     * Set true by configure, so exportStream expands archives into the given file path itself
     * rather than into its parent directory.
     */
    private Boolean outputIsFile;
    /**
     * Left null by the list constructor; only the collection and namespace paths in execute unbox
     * it.
     */
    private Boolean recursive;
    /**
     * Set by executeDownload before the job runs, so cancel and the progress getters can reach the
     * running job.
     */
    private ExportJob downloader;

    private AssetDownloadTask(TaskContext context, long size, boolean includeLinks) {
		super(null, "asset.download");
    	this.outputDir = context.getOutputDir();
    	this.includeLinks = includeLinks;
    	// Only a positive size replaces totalBytes; prepare overwrites totalBytes in every branch
    	// anyway.
    	if(size > 0) totalBytes = size;
    }
    
    /**
     * Construct a new download export task for a list of assets.
     * 
     * @param assets
     * @param controls
     * @param context
     */
    
    public AssetDownloadTask(List assets, AssetDownloadControls controls, TaskContext context) {
    	// Same as the four-argument constructor with links excluded.
    	this(assets, controls, context, false);
    }
    
    /**
     * Construct a new download export task for a list of assets.
     * 
     * @param assets
     * @param controls
     * @param context
     * @param includeLinks
     */
    public AssetDownloadTask(List assets, AssetDownloadControls controls, TaskContext context, boolean includeLinks) {
        // A size of -1 leaves totalBytes at 0 until prepare computes it.
        this(context, -1L, includeLinks);
        this.assets = assets;
        this.level = 0;
        configure(controls);
    }
    
    /**
     * Construct a new download export task for a single namespace.
     * 
     * @param ns
     * @param controls
     * @param context
     * @param bytes
     * @param recurse
     * @param includeLinks
     */
    public AssetDownloadTask(String ns, AssetDownloadControls controls, TaskContext context, long bytes, boolean recurse, boolean includeLinks) {
        this(context, bytes, includeLinks);
        this.recursive = recurse;
        // A null namespace leaves namespaces null, so buildWhere adds no namespace clause.
        if(ns != null) {
	        this.namespaces = new ArrayList(1);
	        this.namespaces.add(ns);
        }
        configure(controls);
    }
    

    /**
     * Construct a new download export task for a collection.
     * 
     * @param collection
     * @param controls
     * @param context
     * @param bytes
     * @param recurse
     * @param includeLinks
     */
    public AssetDownloadTask(Asset collection, AssetDownloadControls controls, TaskContext context, long bytes, boolean recurse, boolean includeLinks) {
    	this(context, bytes, includeLinks);
    	this.recursive = recurse;
        this.collection = collection;
        configure(controls);
    }
    
    /**
     * Configure the download task using the given download controls.
     * 
     * @param c Controls
     */
    private void configure(AssetDownloadControls c)
    {
        // Only the destination is read from the controls; every other setting gets a fixed
        // default: no since-time, metadata and content required, RENAME on collisions, ordering by
        // name.
        this.sinceTime = -1;
        this.outputIsFile = true;
        this.xpathFilter = c.getDestination();
        this.includeMetadata = true;
        this.requireContent = true;
        this.collisionProcessing = CollisionProcessing.RENAME;
        this.orderBy ="name";
    }

    /**
     * Increments the progress of this task by the specified number of bytes.
     * The progress is counted both for transferred and exported units.
     * @param n
     */
	public synchronized void addProgress(long n) {
		// One call feeds several counters at once: addProgress(4096) raises bytesTransferred,
		// bytesCopied and quantityDone by 4096 each. bytesCopied then drives getTransferredBytes
		// and quantityDone drives getProgress.
		bytesTransferred += n;
		bytesCopied += n;
		quantityDone += n;	
	}

	/**
	 * Prepares the download, running counting queries to get the total asset count and size.
	 * 
	 * @param sc
	 */
	private void prepare(ServerConnection sc) throws IOException {
	        // The asset count is computed first, then the byte total; each uses the asset list
	        // when present and otherwise a query over buildWhere.
	        computeCount(sc);
	        computeTotalSize(sc);
	}

	private void computeTotalSize(ServerConnection sc) throws IOException {
        if(assets != null) {
            ServerRequest r = ServerRegistry.newRequest();
            r.set("display","total");
            for(Iterator i = assets.iterator(); i.hasNext(); ) {
                AssetRef ref = (AssetRef)i.next();
                // Each reference is sent with its version as an attribute, so the size is taken
                // for that exact version.
                r.add("id", new String[] { "version", String.valueOf(ref.getVersion()) },ref.getId());
            }
            Response rp = sc.execute("asset.content.size",r.build());
            totalBytes = rp.getLong("total");
        } else {
                ServerRequest r = ServerRegistry.newRequest();
                r.set("action","sum");
                r.set("xpath","content/size");
                r.set("where",buildWhere());
                Response rp = sc.execute("asset.query",r.build());
                // A sum over no matching assets returns no value, so totalBytes becomes 0, which
                // makes getProgress return NaN.
                if(rp.getString("value") != null) {
                        totalBytes = rp.getLong("value");
                } else {
                        totalBytes = 0;
                }
        }	}

	private void computeCount(ServerConnection sc) throws IOException {
                if(assets != null) {
                        // With an explicit list, the count is the list size and no server query is
                        // made.
                        totalAssets = assets.size();
                } else {
                        ServerRequest r = ServerRegistry.newRequest();
                        r.set("action","count");
                        r.set("where",buildWhere());
                        Response rp = sc.execute("asset.query",r.build());
                        totalAssets = rp.getLong("value");
                }
	}

	/**
	 * @return The query predicate that will be used for the download.
	 */
	public String buildWhere() {
		String r = null;
		// Only one source contributes, in priority order: asset list, then collection, then
		// namespaces. For ids 5 and 9 with content required and no links or extra condition, the
		// result is "id in {5,9} and (asset has content)".
		if(assets != null) {
                    StringBuilder sb = new StringBuilder("id in {");
                    int i = 0;
                    for(Iterator it = assets.iterator(); it.hasNext(); ) {
                            AssetRef ref = (AssetRef)it.next();
                            // A comma goes before every id except the first.
                            if(i != 0) sb.append(',');
                            sb.append(ref.getId());
                            i++;
                    }
                    sb.append('}');
                    r = sb.toString();
		} else if(collection != null) {
			r = collectionClause(collection);
		} else if(namespaces != null) {
	        String w = null;
	        for(Iterator i = namespaces.iterator(); i.hasNext(); ) {
	            String ns = (String)i.next();
	            if(w == null) w = namespaceClause(ns);
	            else w = w + " or " + namespaceClause(ns);
	        }
	        // The or-chain is wrapped in parentheses so that terms joined later with "and" apply
	        // to all namespaces together.
	        r = "(" + w + ")";
		}
		if(requireContent) {
			String d = "asset has content";
			// With links included the condition becomes "asset has content or asset has link",
			// grouped in parentheses when other terms exist.
			if(includeLinks) d=d+" or asset has link";
			if(r == null) r = d;
			else r=r+" and ("+d+")";
		}
		if(extraWhere != null) {
			// The extra condition is added last and parenthesised so any "or" inside it cannot
			// escape the conjunction.
			if(r == null) r = extraWhere;
			else r=r+" and ("+extraWhere+")";
		}
		return r;
	}
	
    private String namespaceClause(String ns)
    {
        // The namespace is escaped before it is quoted inside the predicate.
        return "namespace>='" + Strings.escape(ns) + "'"; 
    }
	
	private String collectionClause(Asset c) {
		// Matches by collection id, covering subcollections as well.
		return "asset in static collection or subcollection of "+c.getId();
	}


	/**
	 * Downloads all assets belonging to the given Collection, optionally in subcollections.
	 * 
	 * @param server
	 * @param collection
	 * @param deep
	 */
	private Long downloadCollection(ServerConnection server,Asset collection,boolean deep) throws IOException
    {
        // The depth limit is Integer.MAX_VALUE when deep and 1 otherwise.
        final int maxdepth = (deep?Integer.MAX_VALUE:1);
        Concurrency concurrency = new Concurrency(2,maxdepth);
        // The predicate comes from buildWhere and the alias joins namespace and name, for example
        // "proj" and "photos" give "proj/photos".
        return executeDownload(server, buildWhere(), collection.getNamespace() + "/" + collection.getName(), concurrency);

	}
	
	private Long downloadNamespace(ServerConnection server,String ns,boolean deep) throws IOException {
	        final int maxdepth = (deep?Integer.MAX_VALUE:1);	    
            Concurrency concurrency = new Concurrency(2,maxdepth);
            // The predicate comes from buildWhere; ns is used only as the alias.
            return executeDownload(server, buildWhere(), ns, concurrency);
	}
	
	private Long downloadSingle(ServerConnection server, String search, boolean deep) throws IOException {
	    // Single downloads use a concurrency of 1 and a depth of 0 unless deep.
	    final int depth = (deep? Integer.MAX_VALUE: 0);
	    return executeDownload(server, search, null, new Concurrency(1, depth));
	}
	
	private Long executeDownload(ServerConnection server, String search, String namespace, Concurrency concurrency) throws IOException {
		RequestOptions options = new RequestOptions(null);
		options.setCreateFolders(true);
		options.setOverwriteAllowed(true);
        options.setConcurrency(concurrency);
        // The enum value picks the numeric collision mode; every constant has a case.
        switch(collisionProcessing) {
        case RENAME:
                 options.setCollisionMode(1);
                 break;
        case OVERWRITE:
        	options.setCollisionMode(2);
        	break;
        case SKIP:
        	options.setCollisionMode(0);
        	break;
        }
        // A content filter is attached only when a filter name is set; metadata is always
        // requested with it.
        boolean content = (filterName != null);
        boolean metadata = true;
        if(content) options.setFilter(new ContentFilter(content,metadata,filterName));
        ObjectQuery query = new ObjectQuery("all", null, options);
        ObjectRef ref = new ObjectRef(search);
        if(namespace != null) {
        	ref.setAlias(namespace);
        }
        ObjectRefQuery in = new ObjectRefQuery(ref, server);
        // The compiler is given the concurrent export request count from ImportSettings.
        ObjectRefCompiler compiler = new ObjectRefCompiler(ref, query, concurrentExportRequests());
        ExportOptions exportOptions = new ExportOptions();
        exportOptions.setDirectory(this.outputDir);
        // Exported files go under outputDir with size tracking and units of work enabled.
        exportOptions.setTrackSize(true);
        exportOptions.setUnitsOfWork(true);
        // downloader is assigned before run so that cancel can reach the job while it is running.
        this.downloader = new ExportJob(compiler,exportOptions,in);
        return this.downloader.run(server);
	}

	private int concurrentExportRequests() {
		return ImportSettings.getConcurrentExportRequests();
	}

	@Override
	public void execute() throws IOException 
    {
		this.startTime = System.currentTimeMillis();
		ServerConnection server = ServerRegistry.connect();
        try 
        {
        	// The state changes to RUNNING before prepare's queries; the finally block closes the
        	// connection whether or not any step throws.
        	super.setState(State.RUNNING);
			prepare(server);     
			ExportLog log = null;
			// The log is built after prepare so that it receives the computed asset and byte
			// totals.
			if(this.reportEnabled) {
        		log = new ExportLog(this.outputDir);
        		String cp = this.collisionProcessing.displayName();
        		log.setCollisionProcessing(cp);
        		log.setFlatten(this.flatten);
        		log.setIncludeMetadata(this.includeMetadata);
        		log.setRequireContent(this.requireContent);
        		log.setFilterName(this.filterName);
        		log.setResults(this.results);
        		log.setExtraWhere(this.extraWhere);
        		log.setXpathFilter(this.xpathFilter);
        		log.setOrderBy(this.orderBy);
        		log.setTotalAssets(this.totalAssets);
        		log.setTotalBytes(this.totalBytes);
        		log.setLicences(this.licences);
        		log.start();
        	}
			List ids = null;
			// -1 means no stime is sent with the export record.
			long since = -1;
	        // Exactly one source is downloaded, in priority order: collection, namespaces, extra
	        // condition, asset list.
	        if(this.collection != null) {
	            downloadCollection(server,collection,!this.recursive);    	    
	        } else if(CollectionUtil.isNotEmpty(namespaces)) {
	            for(Iterator it = this.namespaces.iterator(); it.hasNext(); ) {
	                String ns = (String)it.next();
	                downloadNamespace(server,ns,!this.recursive);
	            }
	        } else if(extraWhere != null) {
	                // The latest stime among matching assets is read before the download starts.
	                since = queryMaxTime(server);
	                downloadSingle(server, buildWhere(), false);
	        } else if(assets != null) {
	                downloadSingle(server, buildWhere(), false);
	        }
	        // Licences are fetched after the assets and are added to the log when it exists.
	        downloadLicences(server,this.outputDir,this.licences,log);
	        if(this.exportRecord != null) {
	        		String where = buildWhere();
	        		logExportRecord(server,this.exportRecord, where, since);
	        }
	        if(log != null) {
	        		// The log is flushed, closed and finished in that order, then dropped.
	        		log.flush();
	        		log.close();
	        		log.finish();
	        		log = null;
	        	}
			// The metadata CSV is written last, over the same predicate as the download.
			if(this.metadataWhere != null) {
				exportMetadata(server,this.outputDir,this.metadataWhere, buildWhere());
			}
        } finally
        {
            server.close();
        }
    }
    
	
	private long queryMaxTime(ServerConnection server) throws IOException {
		// Without a record id no query is made and -1 is returned, so no stime is sent.
		if(this.exportRecord == null || this.exportRecord.getId() == null) {
			return -1;
		}
		ServerRequest r = ServerRegistry.newRequest();
		r.set("where",this.extraWhere);
		r.set("action","max");
		r.set("xpath", "stime");
		Response rp = server.execute("asset.query", r.build());
		// Defaults to -1 when the max query returns no value.
		return rp.getLong("value",-1);
	}

	public void exportMetadata(ServerConnection sc, File dest, String model, String where) throws IOException
	{
		// With no model name, or no matching template, nothing is written.
		if(model == null) return;
		CsvTemplate template = loadCsvTemplate(sc, model);
		if(template == null) return;
		// The CSV always goes to metadata.csv directly under dest.
		File csv = new File(dest, "metadata.csv");
		ServerRequest r = ServerRegistry.newRequest();
		r.set("where",where);
		r.set("output-format","csv");
		r.set("action","get-values");
		for(Iterator i = template.getFields().iterator(); i.hasNext(); )
		{                       
			TemplateField f = (TemplateField)i.next();
			// One xpath per template field, with the field name sent as the ename attribute.
			r.add("xpath", new String[] { "ename", f.getName() },f.getValue());
		}
		// The callback receives the server's CSV output for the target file.
		MetadataCallback callback = new MetadataCallback(this,csv);
        sc.execute("asset.query", r.build(),null,callback);	
	}
	
    private CsvTemplate loadCsvTemplate(ServerConnection sc,String name) throws IOException
    
    {
        if(name == null) return null;
        ServerRequest r = ServerRegistry.newRequest();
        // The template is looked up by its type and escaped name; size 1 keeps only the first
        // match.
        r.set("where","type='application/arc-csv-template' and name='" + Strings.escape(name) + "'");
        r.set("action","get-meta");
        r.set("size","1");
        Response rp = sc.execute("asset.query", r.build(),null,null);
        // Returns null when the response or its asset element is missing.
        if(rp != null && rp.getElement("asset") != null)
        {
            return CsvTemplate.parse(rp.getElement("asset").getElement("meta/mf-csv-template"));
        } else
        {
            return null;
        }
    }
    
	/**
	 * Runs an asset.export.record service call to mark the export of the given
	 * asset set.
	 * 
	 * @param s
	 * @param record
	 * @param where
	 * @param stime
	 */
	public static void logExportRecord(ServerConnection s,AssetExportRecord record, String where, long stime) throws IOException {
		// Nothing is sent to the server without both a record and a predicate.
		if (record == null || where == null) {
			return;
		}
		ServerRequest r = ServerRegistry.newRequest();
		r.set("where", where);	
		if(record.getId() != null) {
			r.set("id", record.getId());
		}
		if(record.getCid() != null) {
			r.set("cid", record.getCid());
		}
		if(record.getModel() != null) {
			r.set("model", record.getModel());
		}
		// stime is sent only when a maximum time was found.
		if(stime != -1) {
			r.set("stime", stime);
		}
		if(record.getNamespace() != null) {
			r.set("namespace", record.getNamespace());
		}
		if(record.getNote() != null) {
			r.set("note", record.getNote());
		}
		if (record.getUsage() != null) {
			r.set("usage", record.getUsage());
		}
		if(record.getCollectionType() != null) {
			r.set("collection-type",record.getCollectionType().toString());
		}
		if (record.getExtraParams() != null) {
			r.setAll(record.getExtraParams());
		}
		s.execute("asset.export.record", r.build(), null, null);
	}
	
	private String buildIdFilter(List ids) {
		if(ids == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<ids.size();i++) {
			sb.append("id=" + ids.get(i));
			if(i < ids.size()-1) {
				sb.append(" or ");
			}
		}
		return sb.toString();
	}
	
	private void downloadLicences(ServerConnection sc, File dir, LicenceSet licences, ExportLog log) throws IOException
	{
		// Nothing happens unless licences are present and marked as included.
		if(licences == null || !licences.isPresent()) return;
		if(!licences.isIncluded()) return;		
		// Licence files go into a __licences subdirectory, created if needed.
		File destDir = new File(dir, "__licences");
		destDir.mkdirs();		
		for(Iterator i = licences.getEntries().iterator(); i.hasNext(); )
		{
			Licence p = (Licence)i.next();
			ServerRequest r = ServerRegistry.newRequest();
			r.set("id",p.getId());
			Response rp = sc.execute("asset.get", r.build(), null, null);
			String name = rp.value("asset/name");
			// A licence without a name falls back to its id, for example id 42 becomes licence_42.
			if(name == null) name = "licence_" + p.getId();
			boolean hasContent = rp.getBoolean("asset/content");
			String mimeType = rp.getString("asset/content/type");
			File f = new File(destDir, name);
			// The name comes from the server; if its canonical path leaves destDir, for example
			// "../x", the id-based name is used instead.
			if(!isWithinDirectory(destDir, f)) f = new File(destDir, "licence_" + p.getId());
			// Licences with content stream it into the file; otherwise the asset's XML description
			// is saved.
			if(hasContent)
			{	
				ContentCallback callback = new ContentCallback(this,mimeType,f);
				sc.execute("asset.content.get", r.build(), null, callback);
			} else
			{
			    writeXmlFile(f,rp.getElement("asset"));
			}
			if(log != null) log.addLicence(p.getId(),hasContent,f);
		}
	}
	
    private static boolean isWithinDirectory(File dir, File f) throws IOException
    {
        String base = dir.getCanonicalPath();
        String path = f.getCanonicalPath();
        // A separator is appended before comparing, so "/out/__licences2/a" is not taken as inside
        // "/out/__licences".
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    private void writeXmlFile(File f,Response rsp) throws IOException
    {
        // An existing file is replaced by a unique name; ".xml" is appended when the path lacks
        // it.
        if(f.exists()) f = FileNames.unique(f);
        String s = rsp.toString();
        FileOutputStream os = null;
        try
        {
           String fpath = f.getAbsolutePath();
           if(!fpath.endsWith(".xml")) fpath += ".xml";           
           os = new FileOutputStream(fpath);
           // Written as UTF-8 bytes.
           os.write(s.getBytes(Charset.forName("utf8")));
        } finally
        {
            if(os != null) os.close();
        }
    }

	
	/**
	 * Executes any enqueued cleanup handlers.
	 */
	@Override
	public void cleanup() {
		if(cleanups == null) return;
		// If a handler throws, the later handlers are not run, but the list is still cleared so
		// nothing runs twice.
		try {
			for(Iterator i = cleanups.iterator();i.hasNext();) {
				Cleanup handler = (Cleanup)i.next();
				handler.perform();
			}
		} finally {
			cleanups.clear();
		}
	}
	
	/**
	 * Releases any enqueued resource handlers.
	 */
	@Override
	public void releaseResources() {
		if(resources == null) return;
		// Same rule as cleanup: a throwing handler stops the loop, and the list is cleared in
		// every case.
		try {
			for(Iterator i = resources.iterator();i.hasNext();) {
				Releasable handler = (Releasable)i.next();
				handler.release();
			}
		} finally {
			resources.clear();
		}
	}
	
	@Override
	public void close() {
		// Releases resources only; cleanup handlers are not run here.
		releaseResources();
	}
	
	private ProgressStream wrapStream(Stream s) {
		// The listener reports the bytes read from the stream back to this task.
		return new ProgressStream(new ProgressListener(this),s,true);
	}

	public ExecutionFlags exportStream(String name, File file, Stream s, CollisionProcessing method,
			boolean expandArchive,boolean sync, boolean readonly, boolean wrap) {
	    try
        {
            // enabled decides whether the file is written; verbose is set only when something was
            // written or extracted.
            ExecutionFlags ef = new ExecutionFlags();
            ef.setEnabled(true);
            ef.setVerbose(false);
            // Without a name there is no archive check, so the stream is written as a plain file.
            ArchiveFile archiveFile = (name == null ? null : new ArchiveFile(name));
            	if(expandArchive && archiveFile != null && ArchiveRegistry.isArchive(archiveFile)) {
                    if (s != null) {
                        ProgressStream ps = wrapStream(s);
                        Resource r = ArchiveRegistry.open(new ArchiveInput(ps), archiveFile);
                        try {
                                // sync turns off the read-only flag for extracted entries.
                                if(sync) readonly = false;
                                // outputIsFile decides whether the archive expands into file
                                // itself or into its parent directory.
                                File directory  = outputIsFile ? file : file.getParentFile();
                                // Only OVERWRITE lets extraction replace existing files.
                                boolean overwrite = (method.equals(CollisionProcessing.OVERWRITE));
                                long n = ArchiveExtractor.extract(r, directory, true, overwrite, readonly, this);
                            if(n > 0) ef.setVerbose(true);
                    } finally {
                            r.close();
                    }
                    Resource.skipRemaining(ps);        
                }
        } else if (s != null) { 
                File destDir = file.getParentFile();
                // A missing parent directory is created; failure raises an exception that the
                // catch rethrows unchanged.
                if(destDir != null && !destDir.exists()) if(!destDir.mkdirs()) throw new Exception("Failed to make directory for export: " + destDir);
                if(file.exists()) {
                        // RENAME also records the new unique path in outputFile. SKIP disables the
                        // write only when sizes match: a 1024-byte file against 1024 remaining
                        // bytes is skipped, but against 1000 it is written.
                        switch(method) {
                        case OVERWRITE:
                            Booleans.delete(file);
                            break;
                        case RENAME:
                                file = FileNames.unique(file);
                                this.outputFile = file;
                                break;
                        case SKIP:
                            if(file.length() == s.remaining()) ef.setEnabled(false);
                                break;
                        }
                }
                if(ef.getEnabled()) {
                        // With wrap, the copy goes through a progress stream so the bytes count
                        // toward this task's progress.
                        if(wrap) StreamCopy.copy(wrapStream(s), file);
                        else StreamCopy.copy(s, file);
                    ef.setVerbose(true);
                } else {
                        // Drain the stream without writing it.
                        StreamCopy.copy(s, new NullSink());
                }
                // Only non-sync downloads are marked read-only.
                if(!sync && readonly) file.setReadOnly();
        }
        return ef;        
	
        }
        catch(Throwable t)
        {
            // Any Throwable, checked or not, is rethrown as it is, without wrapping.
            throw sneakyThrow(t);
        }
    }
	
	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}
	
	@Override
	public void incrementRetries() {
		this.retryCount++;
	}
	
	@Override
	public void addTransferred(long bytes) {
		this.bytesUploaded += bytes;
	}
	
	@Override
	public Direction getDirection() {
		return Direction.DOWN;
	}
	
	public long getSkippedCount() {
	    // Skipped bytes are licenceBytes when positive, plus the job's skipped count, or
	    // fallbackBytes before any job exists.
	    long r = 0;
	    if(this.licenceBytes > 0) r += licenceBytes;
	    if(this.downloader != null) {
	        r += this.downloader.getSkipped();
	    } else {
	        r += fallbackBytes;
	    }
	    return r;
	}
	
	public long getProcessedCount() {
            if(this.downloader != null) {
                // While a job exists, processedBytes is added only when pending is non-null.
                long r = this.downloader.getProcessed();
                if(this.pending != null) r += this.processedBytes;
                return r;
            } else {
                return this.processedBytes;            
            }
	}
	
	public File getOutputFile() {
		return this.outputFile;
	}
	
	@Override
	public String getLocation() {
		// Null until exportStream records a renamed single output file.
		if(outputFile == null) return null;
		try {
			return this.outputFile.getCanonicalPath();
		} catch (IOException e) {
			return this.outputFile.getAbsolutePath();
		}
	}
	
	@Override
	public long getTotalBytes() {
		return this.totalBytes;
	}
	
	@Override
	public long getTransferredBytes() {
            // The job's progress bytes take over from bytesCopied once the job exists.
            if(this.downloader != null) {
                return this.downloader.getProgressBytes();
            } else {
                return bytesCopied;
            }
	}
	
	@Override
	public String getDescription() {
		// The first source found wins and the result is cached: namespaces "/a" and "/b" give
		// "Namespace = /a".
		if(description != null) return description;
		if(collection != null) {
			description = "Collection = " + collection.getId();
		} else if(CollectionUtil.isNotEmpty(namespaces)) {
			description = "Namespace = " + (String)namespaces.iterator().next();
		} else if(CollectionUtil.isNotEmpty(assets)){
			description = "Asset name = " + ((AssetRef)assets.iterator().next()).getName();
		} else {
			description = "";
		}
		return description;
	}
	
	@Override
	public void cancel() {
		// The task is marked cancelled first; a running job is also cancelled, while before the
		// download starts only the mark is set.
		markCancelled();
		if(this.downloader != null) this.downloader.cancel();
	}
	
	@Override
	public void onStatusChange(TaskStatus status) {
		super.onStatusChange(status);
	}
	
	@Override
	public void finish() {
		markFinished();
	}

	@Override
	public double getProgress() {
		// With a job, progress is job bytes over totalBytes, for example 250 of 1000 gives 0.25; a
		// total of 0 gives NaN.
		if(this.downloader != null) return totalBytes == 0 ? Double.NaN : (double)this.downloader.getProgressBytes() / (double)totalBytes;
                // Without a job, quantityDone over totalQuantity is used, and NaN when
                // totalQuantity is 0.
                if (totalQuantity == 0) return Double.NaN;
                return (double)quantityDone / (double)totalQuantity;
	}
	
	@Override
	public long getStartTime() {
		return this.startTime;
	}
	
	@Override
	public QuantityType getQuantityType() {
		return QuantityType.BYTE;
	}

	public HashMap getStatistics() {
		// Both counts are stored as decimal strings under "processed" and "skipped".
		HashMap r = new HashMap(2);
		r.put("processed",String.valueOf(getProcessedCount()));
		r.put("skipped",String.valueOf(this.getSkippedCount()));
		return r;
	}
	
	@Override
	public Map getProperties()
	{
	    // Properties are the same processed and skipped statistics.
	    return getStatistics();
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so a checked exception passes out of
		// methods that do not declare it.
		throw (T) thrown;
	}
}
