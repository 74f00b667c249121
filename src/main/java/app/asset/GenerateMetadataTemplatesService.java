/*
 * A query that asks asset.namespace.template.metadata.generate to generate the metadata templates
 * of a namespace. The reply's templates child is wrapped in a CollectionMetadataList. parseResult
 * delegates to parseTemplates, so a subclass can change how the reply is parsed by overriding
 * parseTemplates alone. The label shown for the query is the namespace path.
 */
package app.asset;

public class GenerateMetadataTemplatesService extends AbstractQueryService {

    private NamespaceRef2 namespace;
    private boolean forNamespace;

    public GenerateMetadataTemplatesService(NamespaceRef2 namespace) {
        this(namespace, false);
    }

    /**
     * Generates the metadata templates of a namespace.
     * 
     * @param namespace
     * @param forNamespace
     *            If true, the templates are requested for the namespace itself.
     */
    public GenerateMetadataTemplatesService(NamespaceRef2 namespace, boolean forNamespace) {
        this.namespace = namespace;
        this.forNamespace = forNamespace;
    }

    protected CollectionMetadataList parseTemplates(Response r) {

        return new CollectionMetadataList(r.getChild("templates"));
    }

    @Override
    public String getTypeLabel() {
        return "CollectionMetadataTemplateSet";
    }

    @Override
    protected String getServiceName() {
        return "asset.namespace.template.metadata.generate";
    }

    @Override
    public String getLabel() {

        return namespace.getPath();
    }

    @Override
    protected void addArgs(ServerRequest args) {
        args.add("namespace", namespace.getPath());
        // The argument for=namespace is sent only when the flag is true; the one-argument
        // constructor passes false, so it sends no for argument.
        if (forNamespace) {
            args.add("for", "namespace");
        }

    }

    @Override
    protected Object parseResult(Response r) {

        return parseTemplates(r);
    }

}
