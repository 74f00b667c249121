/*
 * Describes one asset type parsed from a model reply element: its flags, labels, create, update
 * and destroy services, member types, metadata definitions, summary fields, saved queries and
 * actions. The constructor reads everything at once, handing list elements to mapper classes that
 * each receive this instance. Equality and the hash use only the model reference and the type
 * name, so two parses of the same type compare equal whatever their other fields hold.
 */
package app.asset;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class AssetType {
	AssetModelRef model;
	private String type;
	private String mimeType;
	private boolean root;
	private boolean collection;
	private boolean anonymous;
	private boolean system;
	private String singularLabel;
	private String pluralLabel;
	private String description;
	private List members;
	private List metadata;
	private Collection identity;
	private Collection search;
	private List summary;
	private List queries;
	private List services;
	private List otherServices;
	private String createService;
	private String updateService;
	private String destroyService;
	private String namespace;
	private Collection alternateIds;

	protected AssetType(AssetModelRef model, Response e) {
		this.model = model;
		this.type = e.value("@type");
		this.root = e.getBoolean("@root", false);
		this.mimeType = e.value("mimetype");
		this.collection = e.getBoolean("collection", false);
		// anonymous is read only for collection types, so a non-collection is always false here.
		this.anonymous = this.collection ? e.getBoolean("collection/@anonymous", false) : false;
		this.system = e.getBoolean("@system", false);
		// Both labels fall back to the type name, so a type with no labels shows its type name
		// through toString.
		this.singularLabel = e.getString("label-singular", this.type);
		this.pluralLabel = e.getString("label-plural", this.type);
		this.description = e.value("description");
		this.createService = e.value("create-service");
		this.updateService = e.value("update-service");
		this.destroyService = e.value("destroy-service");
		this.namespace = e.value("namespace");
		this.alternateIds = e.values("alternate-id");
		Collection m = e.values("member");
		// members stays null, not empty, when the reply has no member values.
		if (m != null) {
			this.members = CollectionIterator.map(m, new AssetTypeMemberMapper(this));
		}
		this.metadata = parseMetadata(e);
		this.identity = e.values("identity");
		this.search = e.values("search");
		this.summary = e.mapElements("summary", new AssetTypeSummaryMapper(this));
		this.queries = e.mapElements("query", new AssetTypeQueryMapper(this));
		// Both lists map the same service elements. ServiceEntryMapper keeps standalone actions
		// and yields null for the rest, and OtherServiceEntryMapper does the reverse, so each
		// action is non-null in exactly one of them.
		this.services = e.mapElements("service", new ServiceEntryMapper(this));
		this.otherServices = e.mapElements("service", new OtherServiceEntryMapper(this));
	}

	private static List parseMetadata(Response e) {
		return e.mapElements("metadata", new MetadataDefinitionMapper());
	}

	public AssetModelRef getModel() {
		return model;
	}

	public String getType() {
		return type;
	}

	/**
	 * Joins the model name and the type with a colon, so model m and type doc give m:doc.
	 */
	public String getQualifiedName() {
		return this.getModel().getName() + ":" + this.getType();
	}

	public boolean isRoot() {
		return root;
	}

	public String getSingularLabel() {
		return singularLabel;
	}

	public String getDescription() {
		return description;
	}

	public List getMetadata() {
		return metadata;
	}

	@Override
	public String toString() {
		return this.getSingularLabel();
	}

	@Override
	public int hashCode() {
		return Objects.hash(model, type);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof AssetType)) {
			return false;
		} else {
			AssetType other = (AssetType) o;
			return Objects.equals(this.model, other.model) && Objects.equals(this.type, other.type);
		}
	}
}
