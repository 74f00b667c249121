package arc.mf.model.asset.export;

import java.util.Map;

/**
 * What the server records of an export: its id, citeable id, model, namespace, note, usage,
 * collection type and further arguments.
 */
public class AssetExportRecord {

	private String id, cid, model, namespace, note, usage;
	private Object collectionType;
	private Map extraParams;

	public String getId() {
		return id;
	}

	public String getCid() {
		return cid;
	}

	public String getModel() {
		return model;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getNote() {
		return note;
	}

	public String getUsage() {
		return usage;
	}

	public Object getCollectionType() {
		return collectionType;
	}

	public Map getExtraParams() {
		return extraParams;
	}
}
