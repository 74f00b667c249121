/*
 * Listens to form item changes and, for the group named Invitation, builds an Invitee for the
 * owning share form from the group's Email and Name items.
 */
package app.asset;

import arc.gui.form.FormItem;

class InvitationFormHandler implements FormItemListener2
{
   final DownloadShareForm owner;

   InvitationFormHandler( DownloadShareForm owner )
   {
      this.owner = owner;
   }

   @Override
   public void onItemChanged( FormItem item )
   {
      // Items that are not groups, and groups with any other name, are ignored.
      if ( !(item instanceof FormGroup data) )
      {
         return;
      }

      if ( !data.getName().equals( "Invitation" ) )
      {
         return;
      }

      String email = null;
      String name = null;

      FormItem emailItem = data.getItem( "Email" );
      if ( emailItem != null )
      {
         email = emailItem.valueAsString();
      }

      FormItem nameItem = data.getItem( "Name" );
      if ( nameItem != null )
      {
         name = nameItem.valueAsString();
      }

      // An email is required: a missing Name gives an invitee with a null name, while a missing
      // Email leaves the previous target unchanged.
      if ( email != null )
      {
         owner.target = new Invitee( email, name );
      }
   }
}
