package arc.mf.model.asset.events;

import app.asset.AssetIdentity;
import app.asset.Event;
import app.asset.EventKey;

/** An item of event data related to an asset. */
public class AssetEvent extends Event {
    public enum Action {
        
        CREATE,
        DESTROY, 
        UNDESTROY, 
        VERSION,
        PROPERTY,
        QUERY
    }
    
    private AssetIdentity asset;
    private AssetIdentity collection;
    private Action action;

    /** Creates an item of event data. */
    public AssetEvent(AssetIdentity asset, AssetIdentity collection, Action action) {
        // Type "asset" and the asset id as a string form the event key, so asset must not be null.
        // For example, asset id 42 gives id "42".
        super("asset", String.valueOf(asset.getId()));
        this.asset = asset;
        this.collection = collection;
        this.action = action;
    }

    /** The action associated with the event. */
    public Action getAction() {
        return this.action;
    }

    /** The identity of the asset. */
    public AssetIdentity getAsset() {
        return this.asset;
    }
    
    /** The parent collection of the asset. */
    public AssetIdentity getCollection() {
        return this.collection;
    }

    /** Checks whether the specified key matches this event. */
    @Override
    public boolean matches(EventKey eventKey) {
        // Only type and id are compared. Every action and any collection on the same asset match
        // the same key.
        if (eventKey == null)
            return false;
        if (getType().equals(eventKey.getType()) == false)
            return false;
        if (getId().equals(eventKey.getId()) == false)
            return false;
        return true;
    }
    
    @Override
    public String toString() {
        return this.action + ": " + this.asset;
    }
}
