package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * The definition of one metadata element, as the server sends it, under its parent definition.
 */
public class ElementDefinition implements DefinitionType {

    private ElementDefinition parent;
    private Response definition;
    private String name;
    private String path;
    private String childName;

    /**
     * The definition at a path, known by its path alone.
     */
    public ElementDefinition(String path) {
        this.path = path;
    }

    public ElementDefinition(ElementDefinition parent, Response definition) {
        this.parent = parent;
        this.definition = definition;
    }

    /**
     * A copy of the definition under the name.
     */
    public ElementDefinition(String name, ElementDefinition definition) {
        this(definition.parent, definition.definition);
        this.name = name;
    }

    /**
     * The names of the elements that the definition holds.
     */
    public java.util.List<String> elementNames() {
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List elements = definition == null ? null : definition.elements("element");
        for (Object e : elements == null ? java.util.List.of() : elements) {
            names.add(((Response) e).value("@name"));
        }
        return names;
    }

    public String name() {
        return name;
    }

    /**
     * The definition of the children of the given name within the element.
     */
    public ElementDefinition(Response definition, String childName) {
        this.definition = definition;
        this.childName = childName;
    }

    public List getChildren() {
        List children = new ArrayList();
        List elements = definition.elements(childName);
        for (int i = 0; elements != null && i < elements.size(); i++) {
            children.add(new ElementDefinition(this, (Response) elements.get(i)));
        }
        return children;
    }

    public String getName() {
        return name != null ? name : definition.attribute("name");
    }

    /**
     * A text field, whatever the definition's type.
     */
    public FieldType getType() {
        return new TextType();
    }

    public String getDescription() {
        return definition.value("description");
    }

    public String getDefault() {
        return definition.value("default");
    }

    public boolean isRequired() {
        return definition.getInt("@min-occurs", 0) > 0;
    }

    public Object getDefaultValue() {
        return getDefault();
    }
}
