/*
 * On confirmation, moves the assets matching the query into the target by piping the query into an
 * asset.move request whose "to" value is the target's id.
 */
package app.asset;

class MoveRequestConfirm implements BooleanCallback
{
   final String query;
   final long count;
   final MoveAssetPolicy owner;

   MoveRequestConfirm( MoveAssetPolicy owner, String query, long count )
   {
      this.owner = owner;
      this.query = query;
      this.count = count;
   }

   @Override
   public void onResult( boolean value )
   {
      if ( value )
      {
         ServerRequest request = new ServerRequest();
         request.add( "to", owner.asset.getId() );

         PipeQuery pipe = new PipeQuery( query, "asset.move", request.toXml() );
         // A failure on one asset does not stop the pipe, so the remaining assets are still
         // processed.
         pipe.setStopOnError( false );
         // MoveResultHandler starts progress tracking with this confirm's count.
         pipe.setListener( new MoveResultHandler( this ) );
         pipe.execute();
      }
   }
}
