/*
 * Dialog for creating assets, sized 500 by 400. When a namespace is given, its permission check
 * asks the server whether that namespace allows creation.
 */
package app.asset;

import arc.mf.model.geo.GeoShape;

import java.util.List;

import javafx.stage.Window;

import util.IncompleteImplementationException;

public class CreateAssetDialog extends Dialog
{
    /**
     * Builds one check against CAN_CREATE for the CREATE right; a null namespace gets no check.
     */
    private static PermissionCheck createCheck(NamespaceRef2 namespace)
    {
        if (namespace == null)
        {
            return null;
        }
        else
        {
            return new AssetPermissionCheck(namespace,"Checking can create..",ListUtils.asList(new ServiceRef[] { AssetServices.CAN_CREATE }),ListUtils.asList(new AccessRight[] { Collection2.CREATE }));
        }
    }

    public CreateAssetDialog(Window window, NamespaceRef2 namespace, List list)
    {
        // Passes no geographic shape.
        this(window, namespace, list, null);
    }

    public CreateAssetDialog(Window window, NamespaceRef2 namespace, List list, GeoShape geoShape)
    {
        // With no namespace the dialog gets a null check list, not a list holding null.
        super("Asset", namespace == null ? null : ListUtils.asList(new PermissionCheck[] { createCheck(namespace) }), window, 500, 400);
        this.window = window;
        this.namespace = namespace;
        this.list = list;
        this.geoShape = geoShape;
    }

    @Override
    public void execute(Continuation context)
    {
        // A null namespace chooses createAsset; any other namespace chooses updateAsset.
        if (namespace == null)
        {
            createAsset(context);
        }
        else
        {
            updateAsset(context);
        }
    }

    private void createAsset(Continuation context)
    {
        IncompleteImplementationException.raise(getClass().getName());
    }

    private void updateAsset(Continuation context)
    {
        IncompleteImplementationException.raise(getClass().getName());
    }

    @Override
    public String getTitle()
    {
        return "Create Asset(s)";
    }

    @Override
    public String getHeaderText()
    {
        return "Create Asset(s)";
    }

    @Override
    public String getHelpText()
    {
        return "Create a new asset";
    }

    private Window window;
    private NamespaceRef2 namespace;
    private List list;
    private GeoShape geoShape;
}
