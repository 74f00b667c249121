/*
 * Describes the asset properties shown in tables. Each constant pairs a display name and a field
 * type with a key into the asset data, a description, a cell renderer and an optional formatter.
 * ALL lists every constant, and the constructor that takes no renderer uses a DefaultRenderer
 * built for the field type.
 */
package app.asset;

import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;

public class AssetMeta
{
    /**
     * Constants.
     */

    public static final AssetMeta ID = new AssetMeta("id",NumberType.ID,"id","The identity of the asset.");
    public static final AssetMeta CID = new AssetMeta("cid",CidType.INSTANCE,"cid","The citeable identity, if any.");
    public static final AssetMeta NAME = new AssetMeta("name",StringType.DEFAULT,"name","The name specified, or synthesized.");
    public static final AssetMeta DESCRIPTION = new AssetMeta("description",StringType.DEFAULT,"description","The description, if any.");
    public static final AssetMeta TYPE = new AssetMeta("type",StringType.DEFAULT,"type","The logical type.");
    public static final AssetMeta CREATE_TIME = new AssetMeta("create time",DateType.DATE_TIME,"ctime","The date and time when the asset was created.");
    public static final AssetMeta MODIFY_TIME = new AssetMeta("modify time",DateType.DATE_TIME,"mtime","The date and time last modified.");
    public static final AssetMeta CONTENT_TYPE = new AssetMeta("content type",StringType.DEFAULT,"content/type","The MIME type of the content.");
    public static final AssetMeta LOGICAL_CONTENT_TYPE = new AssetMeta("logical content type",StringType.DEFAULT,"content/ltype","The MIME type to be used for analysis, etc.");
    /**
     * Shows the byte count through ByteSizeRenderer rather than as a plain number.
     */
    public static final AssetMeta CONTENT_SIZE = new AssetMeta("content size",NumberType.LONG,"content/size","The size of the content, if any.",ByteSizeRenderer.INSTANCE,null);
    /**
     * CollectionLabelRenderer shows "Collection" only when the value is true, leaving other cells
     * blank.
     */
    public static final AssetMeta COLLECTION = new AssetMeta("collection",BooleanType.DEFAULT,"@collection","Is this asset an asset collection.",new CollectionLabelRenderer(),null);
    public static final AssetMeta NAMESPACE = new AssetMeta("namespace",StringType.DEFAULT,"namespace","The path of the namespace that contains the asset.");
       
    /**
     * Holds each constant once, in declaration order, for code that needs to iterate over them.
     */
    public static final AssetMeta[] ALL =
    {
        ID, CID, NAME, DESCRIPTION, TYPE, CREATE_TIME, MODIFY_TIME, CONTENT_TYPE, LOGICAL_CONTENT_TYPE, CONTENT_SIZE, COLLECTION, NAMESPACE
    };    
    
    /**
     * Constructor.
     */


    public AssetMeta(String name,FieldType type,String key,String desc,CellRenderer renderer,NodeRegistry formatter)
    {
        this.name        = name;
        this.dataType    = type;
        this.description = desc;
        this.key         = key;
        this.renderer    = renderer;
        this.formatter   = formatter;
    }

    public AssetMeta(String name,FieldType type,String key,String desc)
    {
        // Uses the default renderer for the type and no formatter, so NAME, for example, renders
        // as a plain string.
        this(name,type,key,desc,new DefaultRenderer(type),null);
    }
    
    /**
     * Public interface.
     */

    public String getName() { return name; }
    public FieldType getFieldType() { return dataType; }
    public String getDescription() { return description; }
    public String getKey() { return key; }
    public CellRenderer getRenderer() { return renderer; }
    /**
     * Null for every constant in ALL, since none of them passes a formatter.
     */
    public NodeRegistry getFormatter() { return formatter; }

    /**
     * Member data.
     */
     
    private String  name;
    private FieldType dataType;
    private String  description;
    private String  key;
    private CellRenderer   renderer;
    private NodeRegistry  formatter;
}
