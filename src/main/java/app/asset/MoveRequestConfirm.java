package app.asset;

class MoveRequestConfirm implements BooleanCallback
{
   final String name;
   final long count;
   final MoveAssetPolicy owner;

   MoveRequestConfirm( MoveAssetPolicy owner, String name, long count )
   {
      this.owner = owner;
      this.name = name;
      this.count = count;
   }

   @Override
   public void onResult( boolean value )
   {
      // After confirmation, runs asset.move on every asset the query matches, with "to" set to the
      // target collection. Errors on single items do not stop the run.
      if ( value )
      {
         ServerRequest request = new ServerRequest();
         request.add( "to", owner.asset.getId() );

         PipeQuery query = new PipeQuery( name, "asset.move", request.toXml() );
         query.setStopOnError( false );
         query.setListener( new MoveResultHandler( this ) );
         query.execute();
      }
   }
}
