/*
 * Maps transcode items to entries for the panel's transcoding list. An item in the list is written
 * into a fresh XML document; its transcode child, the shared document's root and where together
 * form the entry. An item not in the list maps to null.
 */
package app.asset;

class TranscodeMapper implements Mapper<TranscodeItem, TranscodeEntry>
{
   final XmlDocument document;
   final String where;
   final SinkTransferPanel panel;

   TranscodeMapper( SinkTransferPanel panel, XmlDocument document, String where )
   {
      this.panel = panel;
      this.document = document;
      this.where = where;
   }

   @Override
   public TranscodeEntry apply( TranscodeItem entry )
   {
      if ( panel.transcodingList.contains( entry ) )
      {
         XmlDocument xml = new XmlDocument();
         panel.transcodingList.fill( entry, xml );
         return new TranscodeEntry( entry, xml.getRoot().getChild( "transcode" ), document.getRoot(), where );
      }
      return null;
   }
}
