/*
 * Describes a change to a namespace, identified by the type "namespace" and the collection path's
 * id, and decides which event keys it reaches. One constructor records an affected asset and the
 * other records a destination path, so either getAsset or getTarget stays null depending on which
 * was used. matches first requires an equal type. It then compares ids exactly for
 * non-hierarchical keys, and for hierarchical keys chooses exact or path matching by action.
 */
package arc.mf.model.asset.namespace.events;

import app.asset.AssetIdentity;
import app.asset.Event;
import app.asset.EventKey;
import app.asset.NamespacePath;
import app.asset.PathUtil;
import app.asset.Response;

/**
 * An item of event data related to a namespace.
 * 
 */
public class NamespaceEvent extends Event {
    public static enum Action {
        
        ROOT_COLLECTION_CREATE,
        ROOT_COLLECTION_DESTROY,
        ROOT_COLLECTION_UNDESTROY,
        ROOT_COLLECTION_ADD,
        ROOT_COLLECTION_REMOVE,
        CREATE,
        DESTROY,
        MOVE,
        COPY,
        JUNCTION,
        RENAME,
        MODIFY,
        MEMBERS,
    }

    private Response document;
    private NamespacePath collection;
    private NamespacePath target;
    private AssetIdentity asset;
    private Action action;   

    /**
     * The target stays null for events built with this constructor.
     */
    public NamespaceEvent(Response doc, NamespacePath collection, AssetIdentity asset, Action action) {
        super("namespace", collection.getId());
        this.document = doc;
        this.collection = collection;
        this.asset = asset;
        this.action = action;
    }

    /**
     * The asset stays null for events built with this constructor.
     */
    public NamespaceEvent(Response doc, NamespacePath collection, NamespacePath destination, Action action) {
        super("namespace", collection.getId());
        this.document = doc;
        this.collection = collection;
        this.target = destination;
        this.action = action;
    }

    public Response getDocument() {
        return document;
    }

    /** The action associated with the event. */
    public Action getAction() {
        return this.action;
    }

    public NamespacePath getCollection() {
        return collection;
    }

    public NamespacePath getTarget() {
        return target;
    }

    public AssetIdentity getAsset() {
        return asset;
    }
    
    /** Checks whether the specified key matches this event. */
    @Override
    public boolean matches(EventKey eventKey) {
        if (eventKey == null)
            return false;
        if (getType().equals(eventKey.getType()) == false)
            return false;
        // Non-hierarchical keys need the exact collection id, whatever the action.
        if (eventKey.isHierarchical() == false) {
            if (getId().equals(eventKey.getId()) == false)
                return false;
        } else {
            // For hierarchical keys the action decides the match: creation, destruction and all
            // root-collection changes still need the exact id.
            switch (this.action) {
            case ROOT_COLLECTION_CREATE:
            case ROOT_COLLECTION_DESTROY:
            case ROOT_COLLECTION_UNDESTROY:
            case ROOT_COLLECTION_ADD:
            case ROOT_COLLECTION_REMOVE:
            case CREATE:
            case DESTROY:
                if (getId().equals(eventKey.getId()) == false)
                    return false;
                break;
            case RENAME:
                // For RENAME the event id is passed as the first argument to PathUtil.matches, the
                // reverse of the default branch below.
                if (PathUtil.matches(getId(), eventKey.getId()) == false)
                    return false;
                break;
            default:
                // Hierarchical match for all other actions
                if (PathUtil.matches(eventKey.getId(), getId()) == false)
                    return false;
                break;
            }
        }
        return true;
    }
    
    @Override
    public String toString() {
        // The target prints as null for events built with an asset.
        return this.action + ": " + this.collection + ", " + this.target;
    }
}
