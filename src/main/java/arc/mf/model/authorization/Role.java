/*
 * Names a role by id and keeps a separate display name and scope. Metadata lookups go through a
 * MetaData object built from the "role" type and the same id. getId reads from that metadata
 * object, and getType appends the id to "role". Visiting with a BooleanCallback wraps it in a
 * ResponseCallbackAdapter and runs a RoleRequest for this role.
 */
package arc.mf.model.authorization;

import app.asset.BooleanCallback;
import app.asset.BooleanResponder;
import app.asset.Displayable;
import app.asset.MetaData;
import app.asset.MetaDataKey;
import app.asset.MetaDataProvider;
import app.asset.NamedObject;
import app.asset.ResponseCallbackAdapter;
import app.asset.RoleRequest;

/**
 * A common reference to a set of capabilities which can be accessed or shares with others.
 * 
 */
public class Role extends NamedObject implements Displayable, MetaDataProvider {

    public static enum Scope {
        
        SERVICE,
        USER,
        APPLICATION,
        EXTERNAL 
    }
    
    /**
     * Returned by getDisplayName, while toString uses the inherited getName() instead.
     */
    private String name;
    private Scope scope;
    private MetaData delegate;

    public Role(String id, String name, Scope scope) {
        super(id, "role");
        this.name = name;
        this.scope = scope;
        this.delegate = new MetaData("role", id, null);
    }
    
    public String getId() {
        return this.delegate.getId();
    }
    
    /** Human-readable name of the identity. */
    public String getDisplayName() {
        return name;
    }
    
    /** The scope of the role. */
    public Scope getScope() {
        return scope;
    }

    @Override
    public MetaData getMetaData(MetaDataKey key) {
        // Handling of the key, including null, is left to MetaData.select.
        return this.delegate.select(key);
    }
    
    @Override
    public String getType() {
        return "role " + getId();
    }

    @Override
    public void visit(final BooleanCallback callback) {
        visit(new ResponseCallbackAdapter(callback));
    }
    
    public void visit(BooleanResponder responder) {
        RoleRequest role = new RoleRequest(this);
        role.execute(responder);
    }
    
    @Override
    public String toString() {
        return getName();
    }
}
