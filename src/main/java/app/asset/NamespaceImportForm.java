/*
 * Collects dropped files into a table beside an AssetDetailsForm. On result it either sends a
 * single create or update request when no files are listed, or submits an import task for the
 * files. Table rows wrap ImportItems; adding files limits name editing, and a removal or a detail
 * change rechecks the form state. A null parent means the work is done against the collection
 * instead of a namespace.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.client.agent.modules.asset.AssetImportTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Window;

/**
 * Import form of a namespace, twin of AssetImportForm: the files go into the namespace (folders as
 * namespaces below it), or, given a collection and no namespace, below that collection. With no
 * files, the details alone create an asset in the namespace.
 */
public class NamespaceImportForm extends FormController implements ResultCallback {

	final NamespaceRef2 parent;
	final Asset collection;
	final AssetType assetType;
	final MetadataEditorSettings settings;
	final AssetDetailsForm metadataForm;
	final ColumnTable assetTable = new ColumnTable();
	final List rows = new ArrayList();
	private final VBox view = new VBox(10);

	/**
	 * Sets the collection's content.
	 */
	public NamespaceImportForm(Window window, Asset collection, List assets) {
		// No parent is given, so onResult updates the collection rather than creating in a
		// namespace.
		this(window, null, collection, null, assets, null);
	}

	public NamespaceImportForm(Window window, NamespaceRef2 parent, Asset collection, AssetType assetType, List assets, MetadataEditorSettings settings) {
		this.parent = parent;
		this.collection = collection;
		this.assetType = assetType;
		this.settings = settings;
		metadataForm = new AssetDetailsForm(collection, parent != null, assetType);
		metadataForm.addChangeListener(f -> refreshState());
		assetTable.setPlaceholder(new Text("Drag and drop files for upload into this window"));
		assetTable.setMultipleSelection(true);
		// Columns are keyed 0, 1 and 3; addFiles stores the item under keys 0 to 3, so each column
		// finds it.
		assetTable.addColumn(Integer.valueOf(0), null, null, new IconColumnRenderer(null), 34);
		assetTable.addColumn(Integer.valueOf(1), "Name", "The name of the file.", new NameColumnRenderer(null), 200);
		assetTable.addColumn(Integer.valueOf(3), "Size", "The amount of data to be imported.", new SizeColumnRenderer(null));
		if (assets != null) {
			addFiles(assets);
		}
		assetTable.setDropHandler(files -> addFiles(files));
		assetTable.setMenuProvider(row -> {
			Menu menu = new Menu("Content");
			menu.add(new MenuItem("Remove", new RemoveAssetAction(this, (ImportItem) ((Row) row).getValue())));
			return menu;
		});
		view.getChildren().addAll(metadataForm.getNode(), assetTable);
		PaddingUtils.setPadding(view, 10);
	}

	private void addFiles(List files) {
		for (Object f : files) {
			DesktopLocalFile file = new DesktopLocalFile((File) f);
			ImportItem item = new ImportItem(file);
			item.setFileCount(1);
			item.setSize(file.isDirectory() ? 0 : file.length());
			item.setComplete(true);
			Row row = new Row(item);
			for (int i = 0; i < 4; i++) {
				row.put(Integer.valueOf(i), item);
			}
			rows.add(row);
		}
		assetTable.setItems(rows);
		// A name is editable only for zero or one rows, since one name cannot name several files.
		metadataForm.setNameEditable(rows.size() <= 1);
	}

	void removeAssets(List assets) {
		for (Object asset : assets) {
			Iterator i = rows.iterator();
			while (i.hasNext()) {
				// Only the first row matching each asset is removed.
				if (((Row) i.next()).getValue().equals(asset)) {
					i.remove();
					break;
				}
			}
		}
		assetTable.setItems(rows);
		refreshState();
	}

	@Override
	public Node getNode() {
		return view;
	}

	@Override
	public Form.Validity getValidity() {
		return metadataForm.getValidity();
	}

	@Override
	public void onResult(BooleanCallback callback) {
		if (rows.isEmpty()) {
			ServerRequest env = new ServerRequest();
			// Without a parent the request targets the collection by id; otherwise it names the
			// namespace and, if set, the model.
			if (parent == null) {
				env.add("id", collection.getId());
			} else {
				env.add("namespace", parent.getPath());
				if (assetType != null) {
					env.add("model", assetType.getQualifiedName());
				}
			}
			// Only the detail values that are set go into the request.
			if (metadataForm.name() != null) {
				env.add("name", metadataForm.name());
			}
			if (metadataForm.type() != null) {
				env.add("type", metadataForm.type());
			}
			if (metadataForm.description() != null) {
				env.add("description", metadataForm.description());
			}
			ServiceName query = (parent == null) ? AssetServices.UPDATE : AssetServices.CREATE;
			query.execute(env.document(), (response, outputs) -> {
				// The callback hears true only once the server responds.
				callback.onResult(true);
				return null;
			}).send();
			return;
		}
		ImportSpec spec = new ImportSpec();
		List files = new ArrayList();
		for (Object row : rows) {
			files.add(((ImportItem) ((Row) row).getValue()).file());
		}
		// The form's name applies only to a single plain file; folders and multiple files keep
		// their own names.
		spec.setName(rows.size() == 1 && !((File) files.get(0)).isDirectory() ? metadataForm.name() : null);
		spec.setType(metadataForm.type());
		spec.setDescription(metadataForm.description());
		spec.setConcurrency(ImportSettings.getConcurrentImportRequests());
		spec.setRecursive(true);
		AssetImportTask task;
		if (parent == null) {
			// A null parent updates the collection's content; otherwise the files are created
			// under the namespace path.
			task = AssetImportTask.update(collection, files, spec, 0);
		} else {
			spec.setDestination(parent.getPath());
			task = AssetImportTask.create(files, spec, 0);
		}
		TaskQueue.submit(task);
		// True is reported as soon as the task is queued, before the import has run.
		callback.onResult(true);
	}
}
