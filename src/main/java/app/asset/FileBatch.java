package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient.ExNotConnected;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * The content of one consumed entry: the files it holds, written out as the upload's bytes.
 */
public interface FileBatch {

	List getNames();

	List getFiles();

	/**
	 * The CRC-32 of the bytes written.
	 */
	long getChecksum();

	void write(OutputStream output, ArchiveOutput archive)
			throws ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated, ExNotConnected, IOException;
}
