package app.asset;

import java.io.IOException;

/**
 * Computes the checksum of local content, over its first length bytes.
 */
public interface ChecksumFunction {

	long compute(long length) throws IOException;
}
