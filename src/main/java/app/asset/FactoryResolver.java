/*
 * Resolver that turns a server response into Statistics via Statistics.fromResponse.
 */
package app.asset;

import java.util.List;

class FactoryResolver implements Resolver
{
   final SinkTransferPanel panel;

   FactoryResolver( SinkTransferPanel panel )
   {
      this.panel = panel;
   }

   @Override
   public Statistics resolve( Response response, List errors )
   {
      return Statistics.fromResponse( response );
   }
}
