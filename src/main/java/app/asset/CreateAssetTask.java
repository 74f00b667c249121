/*
 * Builds an update form holding the asset's name, namespace and type, and, once OK is pressed,
 * sends an update request to the server. The request carries the asset's id, its name and, when
 * set, its type. onResult runs on the thread pool and reports true on success, or logs the error
 * and reports false. The namespace field is shown but is not part of the request.
 */
package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.gui.form.FormEditMode;
import arc.mf.dtype.StringType;

import java.util.List;

/**
 * The form of an asset's fields. Given an asset, it updates it: OK sends its name and type
 * (AssetServices.UPDATE, asset.set).
 */
public class CreateAssetTask extends FormController implements ResultCallback {

	final AssetIdentity identity;
	final Asset asset;
	final List files;
	final Object geoShape;
	final ModifyTarget target;
	final FormField<String> name;
	final FormField<String> type;

	/**
	 * files and geoShape are what a new asset is made from; an update takes neither.
	 */
	public CreateAssetTask(AssetIdentity identity, String namespace, Asset asset, List files, Object geoShape, ModifyTarget target) {
		this.identity = identity;
		this.asset = asset;
		this.files = files;
		this.geoShape = geoShape;
		this.target = target;

		Form form = new Form(FormEditMode.UPDATE);
		name = new FormField<>(null, new FieldDescriptor("Name", new StringType(255), "The name of the asset.", null, 1, 1));
		name.setValue(asset.getName());
		FormField<String> ns = new FormField<>(FieldEditMode.EDITABLE_IF_CREATE,
			new FieldDescriptor("Namespace", new StringType(1024), "The namespace that holds the asset.", null, 1, 1));
		ns.setValue(namespace);
		// Type differs from name in the 0 where name has 1, and onResult sends it only when it
		// holds a value.
		type = new FormField<>(null, new FieldDescriptor("Type", new StringType(255), "The MIME type of the asset.", null, 0, 1));
		type.setValue(asset.getType());
		form.addField(name);
		form.addField(ns);
		form.addField(type);
		// DialogRunner.showForm adds its own listener only when the form has none, so this one
		// stays in place.
		form.setListener(f -> refreshState());
		setForm(form);
	}

	@Override
	public void onResult(BooleanCallback callback) {
		ServerRequest r = ServerRegistry.createRequest();
		r.addLong("id", identity.getId());
		r.add("name", name.getValue());
		// A null type adds no type argument to the request.
		if (type.getValue() != null) {
			r.add("type", type.getValue());
		}
		// The callback is told on a pool thread; DialogRunner.show moves the result back to the
		// JavaFX thread.
		ThreadPool.execute(() -> {
			try {
				ServerRegistry.connection().execute(AssetServices.UPDATE.getName(), r.build());
				callback.onResult(true);
			} catch (Throwable t) {
				System.err.println("Asset " + identity.getId() + " could not be updated: " + t);
				callback.onResult(false);
			}
		});
	}
}
