/*
 * Asks whether to import dropped files into a collection and, on yes, queues an import task whose
 * destination is built from the collection asset's namespace and name.
 */
package app.asset;

import java.io.File;
import java.util.List;

import arc.mf.client.agent.modules.asset.AssetImportTask;

import javafx.stage.Window;

/**
 * Asks to import files dropped on a collection; yes imports them below it (AssetImportTask on the
 * TaskQueue).
 */
public class FileMoveDialog {

	public static void show(Window window, AssetCollection collection, List<File> files) {
		StringBuilder names = new StringBuilder();
		for (File f : files) {
			// A separator goes before every name but the first, so a and b give "a, b".
			names.append(names.length() == 0 ? "" : ", ").append(f.getName());
		}
		DialogService.confirm("Import Files", "Import " + names + " into collection " + collection.getName() + "?", yes -> {
			if (yes) {
				ImportSpec spec = new ImportSpec();
				Asset c = collection.getAsset();
				// A root namespace "/" becomes empty so the path is "/name", not "//name";
				// namespace "/x" gives "/x/name".
				spec.setDestination((c.getNamespace().equals("/") ? "" : c.getNamespace()) + "/" + c.getName());
				spec.setCollectionImport(true);
				TaskQueue.submit(AssetImportTask.create(files, spec, 0));
			}
		});
	}
}
