/*
 * A FileVisitor that ConsumptionSession.begin passes to the file count. For each regular file it
 * adds the length to the session's totalBytes, but only when unit counting is on. accept returns
 * false for every file.
 */
package app.asset;

import java.io.File;

class FileSizeCounter implements FileVisitor {

    FileSizeCounter(final ConsumptionSession session) {
        this.session = session;
    }

    @Override
    public boolean accept(final File file) {
        if(this.session.spec.isCountUnits() && file.isFile()) {
            this.session.totalBytes += file.length();
        }

        return false;
    }


    final ConsumptionSession session;

}
