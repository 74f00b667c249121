/*
 * Answers the name-uniqueness lookup for RenameValidator: true rejects the field with a
 * duplicate-name message and false accepts it. A null answer fails when it is unboxed.
 */
package app.asset;

class NameExistsCallback implements BooleanResponder<Boolean>
{
   final ValidationResponse response;
   final RenameValidator owner;

   NameExistsCallback( RenameValidator owner, ValidationResponse response )
   {
      this.owner = owner;
      this.response = response;
   }

   @Override
   public void responded( Boolean value )
   {
      if ( value )
      {
         response.reject( "An asset with that name already exists." );
      }
      else
      {
         response.accept();
      }
   }
}
