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
   public void validate( FormField formField, ValidationResponse response )
   {
      String value = (String) formField.getValue();
      // if field has not changed, accept it
      boolean equals = ObjectUtils.equal( value, owner.nameField.getOriginalValue() );
      // An unchanged name is accepted without a server lookup.
      if ( equals )
      {
         response.accept();
      }
      else
      {
         // Drops any earlier check before starting a new lookup.
         owner.cancelCheck();

         // The path is the asset's namespace. For example, "/a/b" with new name c gives "/a/b/c",
         // and "/" gives "/c".
         String parent = path.equals( "/" ) ? "" : path;
         // append the new name to the namespace
         String assetPath = parent + "/" + value;
         // lookup the object at the namespace path with the new value
         owner.nameCheck = AssetIdentity.lookup( assetPath, new NameExistsCallback( this, response ) );
      }
   }
}
