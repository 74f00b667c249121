package arc.mf.model.authentication;

import app.asset.BooleanCallback;
import app.asset.BooleanResponder;
import app.asset.Displayable;
import app.asset.DomainRef;
import app.asset.DomainRequest;
import app.asset.MetaData;
import app.asset.MetaDataKey;
import app.asset.MetaDataProvider;
import app.asset.NamedObject;
import app.asset.ResponseCallbackAdapter;
import app.asset.ServiceArgsBuilder;

/**
 * A method of authenticating users to gain access to the asset repository.
 * 
 */
public abstract class Domain extends NamedObject implements Displayable, MetaDataProvider {

    /**
     * The shared reference to the "mediaflux" domain, built with a null second argument.
     */
    public static final DomainRef MEDIAFLUX = new DomainRef("mediaflux", null);

    public enum Type {
        LOCAL
    }

    private String shortName;
    private MetaData metaData;

    protected Domain(String name, String shortName, MetaData metaData) {
        super(name, "domain");
        this.shortName = shortName;
        this.metaData = metaData;
    }

    /** The short name of the domain. */
    public String getShortName() {
        return shortName;
    }

    /** Human-readable name of the domain. */
    public String getLabel() {
        // The label is the full name, not the short name.
        return this.getName();
    }

    /** Runs a request for this domain, reporting to the specified responder. */
    public void visit(BooleanResponder callback) {
        DomainRequest query = new DomainRequest(this);
        query.execute(callback);
    }

    /**
     * Adds information about the domain to the specified command.
     * 
     * @param command The command to be edited.
     */
    public void describe(ServiceArgsBuilder command) {
        // Adds the label, which is the name, under "domain".
        command.add("domain", this.getLabel());
    }

    @Override
    public String getType() {
        return "domain";
    }

    @Override
    public void visit(final BooleanCallback callback) {
        // The adapter sends the BooleanCallback form through the same DomainRequest path.
        visit(new ResponseCallbackAdapter(callback));
    }

    @Override
    public MetaData getMetaData(MetaDataKey key) {
        // Only a key matching MetaDataKey.DEFAULT returns the metadata. A null key or any other
        // key gives null.
        if (key == null) {
            return null;
        }
        if (key.matches(MetaDataKey.DEFAULT)) {
            return metaData;
        }
        return null;
    }
}
