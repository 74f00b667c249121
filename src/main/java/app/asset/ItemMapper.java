/*
 * Maps each ListItem of a loaded page to its value, which becomes a combo box item.
 */
package app.asset;

class ItemMapper implements Mapper
{
    final DataLoadCallback owner;

    ItemMapper(DataLoadCallback owner)
    {
        this.owner = owner;
    }

    public Object toItem(ListItem listItem)
    {
        return listItem.getValue();
    }

    @Override
    public Object apply(Object o)
    {
        return toItem((ListItem) o);
    }
}
