package app.asset;

class RenameValidator implements Validator
{
   final String path;
   final AssetEditForm owner;

   RenameValidator( AssetEditForm owner, String path )
   {
      this.owner = owner;
      this.path = path;
   }

   @Override
   public void validateName( FormField formField, ValidationResponse response )
   {
      String value = formField.getValue();
      // if field has not changed, accept it
      boolean equals = ObjectUtils.equal( value, owner.nameField.getOriginalValue() );
      // An unchanged name is accepted without a server lookup.
      if ( equals )
      {
         response.ok();
      }
      else
      {
         // Drops any earlier check before starting a new lookup.
         owner.cancelCheck();

         int pos = path.lastIndexOf( "/" );
         // The path must contain "/". For example, "/a/b" with new name c gives "/a/c", and "/"
         // gives "/c".
         String parent = path.substring( 0, pos );
         // replace the last element in the path
         String assetPath = parent + "/" + value;
         // lookup the object by replacing the asset path element with the new value
         owner.nameCheck = AssetIdentity.lookup( assetPath, new NameExistsCallback( this, response ) );
      }
   }
}
