package app.asset;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.CRC32;

/**
 * The content of a local file; its checksum is the CRC-32 of its first bytes.
 */
public class FileContent implements ChecksumFunction {

	private final File file;

	public FileContent(File file) {
		this.file = file;
	}

	@Override
	public long compute(long length) throws IOException {
		CRC32 crc = new CRC32();
		try (InputStream in = Files.newInputStream(file.toPath())) {
			byte[] buffer = new byte[8192];
			long left = length;
			int n;
			while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
				crc.update(buffer, 0, n);
				left -= n;
			}
		}
		return crc.getValue();
	}
}
