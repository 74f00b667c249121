/*
 * Background action that refills the listener's ComboBox from its DataLoader via
 * EnumerationFormItemRenderer.loadItems.
 */
package app.asset;

class EnumComboClickAction implements  Action
{
    final EnumComboChangeListener listener;

    EnumComboClickAction(EnumComboChangeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        EnumerationFormItemRenderer.loadItems(listener.comboBox, listener.loader);
    }
}
