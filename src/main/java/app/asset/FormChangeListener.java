/*
 * Passes every form change to the owning AssetEditForm, which refreshes state only when the form
 * is valid.
 */
package app.asset;

import arc.gui.form.Form;

class FormChangeListener implements FormListener2
{
   final AssetEditForm owner;

   FormChangeListener( AssetEditForm owner )
   {
      this.owner = owner;
   }

   @Override
   public void onFormChanged( Form form )
   {
      owner.onFormChanged( form );
   }
}
