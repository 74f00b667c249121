/*
 * Builds the dialog form that imports local files into a collection or updates an existing asset's
 * metadata, and then runs the import. The constructor passes itself to a CollectionSelectCallback,
 * which calls setup to build the file table, the details form and the metadata editor as needed,
 * and to choose the view that getNode returns. Each table row wraps an ImportItem. For a
 * directory, a background DirectoryScanTask is started and its progress listener updates the item.
 * When the form completes, onResult sends a create or update request to the server if the table
 * has no rows; otherwise it queues an AssetImportTask for the local files.
 */
package app.asset;

import arc.mf.client.agent.modules.asset.AssetImportTask;
import arc.mf.client.file.LocalFile;
import arc.mf.widgets.asset.meta.MetadataEditorType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Window;

public class AssetImportForm extends FormController implements ResultCallback {

	/**
	 * Fired with null after rows are removed, so that anything listening re-reads the form state.
	 */
	ChangeNotifier helper = new ChangeNotifier();
	private VBox contentBox;
	private Pane view;
	private Pane editorPane;
	MetadataEditor metadataEditor;

	AssetDetailsForm metadataForm;
	
	private AssetIdentity identity;
	private AssetType assetType;
	private AssetIdentity parentIdentity;
	private boolean licence;
	private boolean collectionFlag;
	
	/**
	 * Zeroed by localFiles each time before the rows are mapped. importLocally reads it only after
	 * that call.
	 */
	long totalSize;
	
	Asset parentCollection;
	
	ColumnTable assetTable;
	
	/**
	 * Table rows. Each holds an ImportItem as its value and under all four column ids. Stays unset
	 * unless createTable runs, which happens only in create mode.
	 */
	List rows;

	/**
	 * Created lazily by ensureTasks when the first directory row is added. Holds every
	 * DirectoryScanTask started by createRow.
	 */
	Collection tasks;
	
	AssetConsumer consumer;
	
	/**
	 * The fields are set before the callback runs because the callback calls setup on this same
	 * thread, and setup and its validator read them.
	 */
	public AssetImportForm(Window window, AssetIdentity identity, Asset parentCollection, AssetType assetType, List assets, MetadataEditorSettings settings) {
		
		this.assetType = assetType;
		this.parentCollection = parentCollection;

		this.identity = identity;
		// The job has fetched the collection already.
		new CollectionSelectCallback(this, assetType, assets, settings).call(this.identity.getAsset());
	}
	
	void setup(Asset parent, Asset collection, AssetType assetType, List assets, MetadataEditorSettings settings) {

		// A null collection means creating: the file table and details form are built. Otherwise
		// only the metadata editor is shown, whatever the settings say.
		boolean isCreate = (collection == null);
		// For example, in create mode with null settings this is false, no editor is built and the
		// view is just contentBox.
		boolean isDataModelEditor = !isCreate || (settings != null && settings.isEditorEnabled());
		
		/*
		 * Create metadata form
		 */
		if (isCreate) {
			contentBox = new VBox(10);
			createMetadataForm(parent, assetType);
			createTable(assets);

			// An empty table also counts as a single file, so the name is editable with a null
			// default until rows exist. Multi-file imports lock the name.
			if (this.isSingleFile()) {
				metadataForm.setNameEditable(true);
				metadataForm.setName(this.getDefaultName());
			} else {
				metadataForm.setNameEditable(false);
			}
			
			contentBox.getChildren().add(metadataForm.getNode());

			PaddingUtils.setTopMargin(assetTable, 10);
			contentBox.getChildren().add(assetTable);
			
			PaddingUtils.setPadding(contentBox, 10);
		}
		
		/*
		 * Create the editor pane if required
		 */
		if (isDataModelEditor) {

			// A null metadata list is passed to the editor when there is no asset type.
			List metadata = (assetType == null) ? null : assetType.getMetadata();

			metadataEditor = MetadataEditor.create(parent.getNamespaceRef(), (MetaSourcePanel) settings, collection, metadata, null, MetadataEditorType.BASIC);
			metadataEditor.addListener(new MetadataChangeListener(this));
			editorPane = metadataEditor.getPanel();
		}

		/*
		 * Create the view
		 */
		if (isCreate) {
			// Editor on the left, with the details form and table to its right, 15 pixels apart.
			if (isDataModelEditor) {
				view = new HBox(15);
				view.getChildren().addAll(editorPane, contentBox);
			} else {
				view = contentBox;
			}
		} else {
			// Update mode shows only the metadata editor, so contentBox, the table and rows stay
			// unset.
			view = editorPane;
		}
		
		// Registered last, after every part the validator may inspect has been built.
		addValidator(new ImportFormValidator(this));
	}
	
	private void createTable(List assets) {
		
		assetTable = new ColumnTable();
		assetTable.setPlaceholder(new Text("Drag and drop files for upload into this window"));
		assetTable.setMaxRows(Integer.MAX_VALUE);
		assetTable.setMultipleSelection(true);

		// The column ids 0 to 3 must match the keys that createRow puts into each row. Column 0 is
		// a fixed 34-pixel icon column with no header.
		assetTable.addColumn(Integer.valueOf(0), /* col id */
				null, /* col name */
				null, /* col desc */
				new IconColumnRenderer(this),
				34 /* col width */);
		
		assetTable.addColumn(
				Integer.valueOf(1), /* col id */
				"Name", /* col name */
				"The name of the file.", /* col desc */
				new NameColumnRenderer(this),
				200 /* col width */
				);

		assetTable.addColumn(
				Integer.valueOf(2), /* col id */
				"Total", /* col name */
				"The total number of files to be imported.", /* col desc */
				new TotalColumnRenderer(this)
				);
				
		assetTable.addColumn(
				Integer.valueOf(3), /* col id */
				"Size", /* col name */
				"The total amount of data to be imported.", /* col desc */
				new SizeColumnRenderer(this)
				);
		
		// Colors, styles and widths are given top, right, bottom, left, so only the left edge gets
		// a solid 1-pixel separator line.
		BorderStroke bs = new BorderStroke(null, null, null, ColorConverter.toColor(Style.SEPARATOR),
				BorderStrokeStyle.NONE, BorderStrokeStyle.NONE, BorderStrokeStyle.NONE,
				BorderStrokeStyle.SOLID, null, new BorderWidths(0, 0, 0, 1),
				null);

		assetTable.setBorder(new Border(bs));

		rows = this.toRows(assets);

		assetTable.setItems(rows);
		
		assetTable.setDropHandler(new FileDropHandler(this));
		
		assetTable.setMenuProvider(new ContentMenuProvider(this));
	}
	
	/**
	 * For each asset to remove, finds the first row whose ImportItem equals it, cancels that
	 * item's directory scan if one is running, and drops the row. Assets with no matching row are
	 * skipped.
	 */
	void removeAssets(List assets) {

		Iterator i1 = assets.iterator();
		
		while (i1.hasNext()) {

			ImportItem asset = (ImportItem)i1.next();

			Iterator i2 = rows.iterator();
			
			while (i2.hasNext()) {

				Row row = (Row)i2.next();
				ImportItem item = (ImportItem)row.getValue();
				
				if (item.equals(asset)) {

					
					DirectoryScanTask task = item.scanTask();
					
					if (task != null) {
						task.cancel();
					}
					
					rows.remove(row);

					// Leaves the inner iterator right after rows.remove, so it is never advanced
					// over the changed list. At most one row per asset is removed.
					break;
				}
			}
		}
		
		// Re-set so that the table shows the shortened list.
		assetTable.setItems(rows);
		
		// Both notifications fire once per call, after all removals, however many assets were
		// passed.
		super.notifyChanged();
		helper.fire(null);
	}
	
	Menu createContentMenu(ImportItem asset) {

		Menu menu = new Menu("Content");

		MenuItem remove = new MenuItem("Remove", new RemoveContentAction(this, asset));
		menu.add(remove);

		return menu;
	}
	
	List toRows(List assets) {
		
		return CollectionIterator.map(assets, new FileToRowMapper(this));
	}
	
	@Override
	public Node getNode() {
		return view;
	}
	
	private FormController createMetadataForm(Asset parent, AssetType assetType) {

		metadataForm = new AssetDetailsForm(parent, true, assetType);
		metadataForm.addChangeListener(new MetadataFormListener(this));

		return metadataForm;
	}
	
	/**
	 * For example, one directory row whose item has a fileCount of 12 returns false, and so do two
	 * single-file rows. Only one row counting exactly one file, or no rows, returns true.
	 */
	boolean isSingleFile() {

		if (ListUtils.isEmpty(rows)) {
			return true;
		}
		
		if (rows.size() > 1) {
			return false;
		}

		Row row = (Row)rows.get(0);
		ImportItem item = (ImportItem)row.getValue();

		return item.fileCount() == 1;
	}

	/**
	 * Always the first row, not the table's current selection.
	 */
	private ImportItem selectedItem() {

		Row row = (Row)ListUtils.first(rows);

		if (row == null) {
			return null;
		}

		return (ImportItem)row.getValue();
	}
	
	String getDefaultName() {
		
		ImportItem asset = selectedItem();

		if (asset == null) {
			return null;
		}

		return asset.name();
	}

	/**
	 * contentBox must already exist, so this works only in create mode. The scene listener is
	 * added once, together with the list.
	 */
	private void ensureTasks() {

		if (tasks != null) {
			return;
		}

		tasks = new ArrayList(1);
		contentBox.sceneProperty().addListener(new SceneChangeListener(this));
	}

	/**
	 * Wraps the file in a DesktopLocalFile and an ImportItem, and attaches this form's listener
	 * before the row is built.
	 */
	Row createRow(File file) {

		LocalFile lf = new DesktopLocalFile(file);
		ImportItem asset = new ImportItem(lf);

		asset.addListener(new ImportItemListener(this));
		
		Row row = new Row();
		row.setValue(asset);
		row.put(Integer.valueOf(0), asset);
		row.put(Integer.valueOf(1), asset);
		row.put(Integer.valueOf(2), asset);
		row.put(Integer.valueOf(3), asset);

		// Directory counts and size come later from the scan, which is started and then monitored
		// with an interval of 500. A plain file is filled in at once and marked complete.
		if (lf.isDirectory()) {

			ensureTasks();

			DirectoryScanTask task = new DirectoryScanTask(file);

			tasks.add(task);
			asset.setScanTask(task);
			
			task.start();

			task.monitor(500, new FileScanListener(this, asset, task));

		} else {
			asset.setFileCount(1);
			// An unreadable file still counts as one file but contributes zero to the readable
			// count.
			asset.setReadableCount(file.canRead() ? 1 : 0);
			asset.setSize(lf.length());
			asset.setComplete(true);
		}

		return row;
	}
	
	/**
	 * Must run before totalSize is read, because it resets the total on every call.
	 */
	private List localFiles() {

		totalSize = 0;
		
		return CollectionIterator.map(rows, new RowToFileMapper(this));
	}

	/**
	 * True for no files or for exactly one file that is not a directory. For example, one dropped
	 * folder gives false.
	 */
	private boolean isSingleUploadable() {
		
		List files = this.localFiles();
		
		if (files.isEmpty()) {
			return true;
		}
		
		if (files.size() > 1) {
			return false;
		}
		
		if (((LocalFile)files.get(0)).isDirectory()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * With no rows in the table, only the form and editor metadata go to the server. With rows,
	 * the files are imported locally.
	 */
	@Override
	public void onResult(BooleanCallback callback) {

		if (CollectionUtil.isEmpty(rows)) {
			this.importViaServer(callback);
		} else {
			this.importLocally(callback);
		}
	}
	
	private void importViaServer(BooleanCallback callback) {
		
		ServerRequest env = new ServerRequest();
		
		// Create mode names the parent by identity as pid. Update mode names the asset by id and
		// asks for its metadata to be replaced.
		if (parentCollection == null) {
			env.add("pid", identity.getId());
		} else {
			env.add("id", parentCollection.getId());
			env.setFlag("replace-all-meta", true);
		}

		// These flags let the server accept the incomplete or invalid metadata the editor
		// reported.
		if (metadataEditor != null && metadataEditor.hasIncompleteMeta()) {
			env.setFlag("allow-incomplete-meta", true);
		}
		
		if (metadataEditor != null && metadataEditor.hasInvalidMeta()) {
			env.setFlag("allow-invalid-meta", true);
		}
		
		String name = (metadataForm == null) ? null : metadataForm.name();
		String type = (metadataForm == null) ? null : metadataForm.type();
		String description = (metadataForm == null) ? null : metadataForm.description();
		
		if (name != null) {
			env.add("name", name);
		}
		
		// The model name, plus a pid from parentIdentity when it is set, is added only for creates
		// that have an asset type.
		if (parentCollection == null) {
			
			if (assetType != null) {
				
				env.add("model", assetType.getQualifiedName());

				if (parentIdentity != null) {
					env.add("pid", parentIdentity.getId());
				}
			}
		}
		
		if (type != null) {
			env.add("type", type);
		}
		
		if (description != null) {
			env.add("description", description);
		}
		
		// Only creates send these flags, and only when they are true.
		if (parentCollection == null) {
			
			if (collectionFlag) {
				env.setFlag("collection", collectionFlag);
			}
			
			if (licence) {
				env.setFlag("licence", licence);
			}
		}
		
		// The meta element is opened and closed whether or not an editor exists.
		env.push("meta");
		if (metadataEditor != null) {
			metadataEditor.populateRequest(env);
		}
		
		/*
		 * Complete the env
		 */
		env.pop();
		
		/*
		 * Execute it
		 */
		ServiceName service = (parentCollection == null) ? AssetServices.CREATE : AssetServices.UPDATE;
		
		// Uses CREATE when there is no parentCollection and UPDATE otherwise. The response handler
		// receives the caller's callback.
		service.execute(env.document(), new ImportResponseHandler(this, callback)).send();
	}

	/**
	 * Runs only when rows exist, which means create mode, so metadataForm has been built.
	 */
	private void importLocally(BooleanCallback callback) {
		
		ImportSpec settings = new ImportSpec();
		
		// A name is sent only for one plain file. One directory or several rows give null.
		String name = (this.isSingleUploadable()) ? this.metadataForm.name() : null;
		String type = this.metadataForm.type();
		String description = this.metadataForm.description();
		
		settings.setName(name);
		settings.setType(type);
		settings.setDescription(description);
		// This is -1 until the server's concurrency property has loaded.
		settings.setConcurrency(ImportSettings.getConcurrentImportRequests());
		settings.setRecursive(true);
		
		/*
		 * Add the meta data
		 */
		if (metadataEditor != null) {
			
			// The editor writes its fields into a standalone meta element, which becomes the
			// import's metadata.
			ElementWriter env = new ElementWriter("meta");
			
			metadataEditor.populateRequest(env);
			
			settings.setMeta(env.element(), false);

			if (metadataEditor.hasIncompleteMeta()) {
				settings.setAllowIncompleteMeta(true);
			}
			
			if (metadataEditor.hasInvalidMeta()) {
				settings.setAllowInvalidMeta(true);
			}
		}
		
		/*
		 * Inspect files
		 */
		List files = this.localFiles();
		
		// files and totalSize come from the localFiles call above, so both describe the same rows.
		AssetImportTask importTask = null;
		
		// No identity: update parentCollection with the files. Otherwise create under the
		// identity's collection.
		if (identity == null) {
			importTask = AssetImportTask.update(parentCollection, files, settings, totalSize);
		} else {
			
			// The engine reads the collection's path (a member's runs through its collections).
			settings.setParentId(identity.getId());
			settings.setCollectionImport(true);
			
			importTask = AssetImportTask.create(files, settings, totalSize);
		}

		// The callback gets true as soon as the task is queued, not when the import finishes.
		TaskQueue.submit(importTask);
		callback.onResult(true);
	}
}
