package arc.mf.model.asset.model;

import app.asset.AssetModelFactory;
import app.asset.AssetTypeFactory;
import app.asset.Response;

import java.util.List;

/**
 * A description how some aspect of an enterprise works.
 * 
 */
public class AssetModel {   
    
    private String name;
    private String icon;
    private String label;
    private String description;
    private List entities;
    private Hierarchy hierarchy;
    private List activities;

    /** Creates a description of an asset model. */
    public AssetModel(Response model) {
        this.name = model.getString("@name");
        this.icon = model.getString("icon");
        this.description = model.getString("description");
        this.label = model.getString("label");
        // Both factories receive this model, so the built entity types and activities are tied to
        // it.
        this.entities = model.mapElements("entity", new AssetTypeFactory(this));
        this.activities = model.mapElements("activity", new AssetModelFactory(this));
        String hierarchy = model.getString("hierarchy");
        if (hierarchy != null) {
            // The value is upper-cased to fit the enum names, and an unknown value throws
            // IllegalArgumentException. With no "hierarchy", the field stays null.
            this.hierarchy = Hierarchy.valueOf(hierarchy.toUpperCase());
        }
    }

    /** The short name of the asset model. */
    public String getName() {
        return this.name;
    }

    /** The printable label of the model. */
    public String getLabel() {
        // Falls back to the short name when no label was given.
        return this.label == null ? this.name : this.label;
    }

    /** The printable description of the model. */
    public String getDescription() {
        return this.description;
    }

    /** The list of entity types defined within this model. */
    public List getEntities() {
        return this.entities;
    }
}
