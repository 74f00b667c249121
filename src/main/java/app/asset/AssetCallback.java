/*
 * Receives the streamed reply to an asset fetch and passes the stream to a ContentWriter. The
 * writer's success flag goes into a shared BoolResult, which the caller reads once the call
 * returns. When the export options report finished, the output is a file named after the asset
 * reference inside the export directory. Otherwise the writer gets the directory and the reply's
 * asset element.
 */
package app.asset;

import java.io.File;
import java.io.IOException;

class AssetCallback extends AssetCallbackBase {

    final BoolResult result;
    final ContentWriter writer;
    final AssetRef ref;
    final ExportTask task;

    AssetCallback(ExportTask task, BoolResult result, ContentWriter writer, AssetRef ref)
    {
        super();

        this.task = task;
        this.result = result;
        this.writer = writer;
        this.ref = ref;
    }

    @Override
    protected void onResponse(Response response, Stream stream) throws IOException {
        if (this.task.options.isFinished())
            this.result.setValue(this.writer.write(stream, resolveInDirectory(this.task.options.getDirectory(), this.ref.getName()), response));
        else
            this.result.setValue(this.writer.write(stream, this.task.options.getDirectory(), response.element("asset")));
    }

    /**
     * Rejects names whose canonical path falls outside the canonical directory, for example
     * "../x". A null directory is checked against the current working directory, which new
     * File("") resolves to.
     */
    private static File resolveInDirectory(File directory, String name) throws IOException {
        File file = new File(directory, name);
        File base = (directory == null ? new File("") : directory).getCanonicalFile();
        if (!file.getCanonicalFile().toPath().startsWith(base.toPath())) {
            throw new IOException("Asset name resolves outside the export directory: " + name);
        }
        return file;
    }
}
