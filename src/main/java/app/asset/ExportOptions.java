/*
 * Holds the settings an export task runs with. The constructor sets the defaults. ExportTask.begin
 * reads the name, size, units size and remove-after delay to register a named server task. The
 * batch size is the byte threshold at which progress reports are sent. AssetCallback uses the
 * finished flag to choose between writing a file named after the asset and writing into the
 * directory.
 */
package app.asset;

import java.io.File;
import java.util.Map;

/**
 * Content export options.
 * <p>
 * Class encapsulating set of options for controlling content export requests.</p>
 *
 */
public class ExportOptions {

    private File directory;

    private int batchSize;
    private boolean compressed;
    private boolean includeMeta;

    private Map metadata;
    /**
     * Left false by the constructor, so AssetCallback writes into the directory using the reply's
     * asset element.
     */
    private boolean finished;
    private String name;
    private boolean trackSize;

    /**
     * Sent unchanged as "remove-after" when the server task begins.
     */
    private long removeAfter;
    private boolean overwrite;
    private boolean verify;
    private boolean zipped;

    private boolean unitsOfWork;

    private long size;

    private long unitsSize;

    public ExportOptions() {
        // The -1 default means no total. begin sends "nb" only when trackSize is set and size is
        // not -1, so enabling tracking without setting a size sends no total.
        this.size = -1L;
        this.unitsSize = 0L;
        // Compared against accumulated bytes in ExportTask.progress. With 100, deltas of 40 and
        // then 70 trigger one report of 110 bytes on the second call.
        this.batchSize = 100;
        this.compressed = true;
        this.includeMeta = true;
        this.metadata = null;

        // begin skips the server task only when the name is null, so with this default a task is
        // registered.
        this.name = "export";
        this.trackSize = false;
        this.removeAfter = 0L;
        this.overwrite = false;
        this.verify = true;

        this.zipped = false;
        this.unitsOfWork = false;
    }

    public String getName() {
        return this.name;
    }

    public long getRemoveAfter() {
        return this.removeAfter;
    }

    public void setTrackSize(boolean flag) {
        this.trackSize = flag;
    }

    public boolean isTrackSize() {
        return this.trackSize;
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    public boolean isCompressed() {
        return this.compressed;
    }

    public boolean isIncludeMeta() {
        return this.includeMeta;
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return this.directory;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return this.size;
    }

    public void setUnitsOfWork(boolean unitsOfWork) {
        this.unitsOfWork = unitsOfWork;
    }

    public boolean isUnitsOfWork() {
        return this.unitsOfWork;
    }

    public void setUnitsSize(long unitsSize) {
        this.unitsSize = unitsSize;
    }

    public long getUnitsSize() {
        return this.unitsSize;
    }
}
