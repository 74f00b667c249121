/*
 * Builds a one-field form for renaming an asset and checks the new name against the asset's
 * namespace. The constructor attaches a change listener. For an existing asset it also adds the
 * name validator at once; for a new asset it adds it later, when the asset's change source
 * reports. Validation may start an asynchronous name lookup held in nameCheck, which cancelCheck
 * stops before a new lookup begins. onResult performs the rename with the field's current text.
 */
package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import javafx.scene.Node;

/**
 * Provides a means to edit/rename an asset.
 */
public class AssetEditForm extends FormController implements ResultCallback
{
   FormField nameField;

   private Form form;
   private Asset asset;
   private AbstractCommandService pendingCheck;
   AbstractCommandService nameCheck;

   public AssetEditForm( Asset asset )
   {
      this.asset = asset;

      form = new Form();
      form.setEditable( true );
      form.setListener( new FormChangeListener( this ) );

      nameField = new FormField( FieldEditMode.EDITABLE_IF_CREATE,
         new FieldDescriptor( "Name",
            new StringType( 25 ),
            "The name of the asset. Must be unique within the collection.", null,
            1, 1 ) );

      // A new asset gets its validator from the change callback when the asset changes; an
      // existing one gets it now from its namespace.
      if ( asset.isNew() )
      {
         asset.getChangeSource().addListener( new CollectionChangeCallback( this, asset ) );
      }
      else
      {
         setNameFrom( asset.getNamespace() );
      }

      nameField.setValue( asset.getName() );

      form.addField( nameField );

      form.setEnabled( true );
      super.setForm( form );
   }

   void setNameFrom( Asset asset )
   {
      addNameValidator( asset.getNameSuggestion() );
   }

   void setNameFrom( String assetNamespace )
   {
      // A null namespace falls back to the root "/", which RenameValidator turns into an empty
      // parent prefix, so a name c is looked up as "/c".
      String namespace = "/";
      if ( assetNamespace != null )
      {
         namespace = assetNamespace;
      }

      addNameValidator( namespace );
   }

   private void addNameValidator( String namespace )
   {
      // add a custom validator which needs the namespace from object
      nameField.addValidator( new RenameValidator( this, namespace ) );
   }

   @Override
   public Node getNode()
   {
      return form.getNode();
   }

   @Override
   public void onResult( BooleanCallback callback )
   {
      // rename the asset to the specified value
      AssetIdentity identity = new AssetIdentity( asset );
      identity.rename( nameField.valueAsString(), callback );
   }

   void onFormChanged( Form form )
   {
      // Only a valid form refreshes state, so a rejected name leaves the previous state in place.
      if ( !form.getValidity().isValid() )
      {
         return;
      }

      refreshState();
   }

   /**
    * Cancels any name lookup still running and clears the reference, so a second call does
    * nothing.
    */
   void cancelCheck()
   {
      if ( nameCheck != null )
      {
         nameCheck.cancel();
         nameCheck = null;
      }
   }
}
