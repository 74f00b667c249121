/*
 * One search condition read from a search element. The field name is xelement/@xpath, and the
 * definition type comes from either an element or an attribute definition under
 * xelement/definition. An ElementDefinition for the xpath's parent path is passed in as context.
 * The operator, label and information are plain strings, and the value starts null until a caller
 * sets it.
 */
package app.asset;

public class XElementSearchCondition implements SearchCondition {

    private String xpath;

    private DefinitionType definitionType;

    private String operator;

    private String label;

    private String information;

    private Object value;

    public XElementSearchCondition(Response r) {
        this.xpath = r.getString("xelement/@xpath");
        // For the xpath a/b/c the parent path is a/b; an xpath with no slash gets no parent
        // definition, so def stays null.
        int lastIdx = xpath.lastIndexOf("/");
        ElementDefinition def = null;
        if (lastIdx != -1) {
            String parentPath = this.xpath.substring(0, lastIdx);
            def = new ElementDefinition(parentPath);
        }

        Response elementTree = r.getChild("xelement/definition/element");
        // An element definition wins when both are present; with neither, definitionType stays
        // null.
        if (elementTree == null) {
            Response attributeTree = r.getChild("xelement/definition/attribute");
            if (attributeTree != null) {
                definitionType = new AttributeDefinition(def, attributeTree);
            }
        } else {

            definitionType = new ElementDefinition(def, elementTree);
        }

        this.operator = r.getString("operator");

        this.label = r.getString("label");
        this.information = r.getString("information");
    }

    @Override
    public String getFieldName() {
        return xpath;
    }

    @Override
    public DefinitionType getDefinitionType() {
        return definitionType;
    }

    @Override
    public String getOperator() {
        return operator;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getInformation() {
        return this.information;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
