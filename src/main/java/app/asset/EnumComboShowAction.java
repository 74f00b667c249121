/*
 * Background action that loads items into the mouse handler's ComboBox from its DataLoader; it
 * does not open the popup.
 */
package app.asset;

class EnumComboShowAction implements  Action
{
    final EnumComboMouseHandler handler;

    EnumComboShowAction(EnumComboMouseHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        EnumerationFormItemRenderer.loadItems(handler.comboBox, handler.loader);
    }
}
