/*
 * Passes ConsumptionSession's forwarded lists to an ArchiveConsumer's compiler as pending files.
 * runImport later calls flushPendingFiles on that same compiler.
 */
package app.asset;

import java.io.IOException;
import java.util.List;

class ListSinkAdapter implements ListConsumer {

    ListSinkAdapter(final ArchiveConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(final List list) throws IOException {
        this.consumer.compiler.addPendingFiles(list);
    }


    final ArchiveConsumer consumer;


}
