/*
 * The contract for one search field: its name, definition type, operator, display texts and a
 * value that can be set.
 */
package app.asset;

public interface SearchCondition {
    public String getFieldName();
    public DefinitionType getDefinitionType();
    public String getOperator();
    public String getLabel();
    public String getInformation();
    public void setValue(Object value);
    public Object getValue();
}
