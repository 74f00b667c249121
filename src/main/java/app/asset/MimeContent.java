package app.asset;

import java.nio.charset.StandardCharsets;

/**
 * The input content that a SyncJob sends with its call: text of a MIME type. The call carries its
 * bytes, UTF-8; the stand-in takes every content as bytes, so the type is not sent.
 */
public class MimeContent {

	private final String content;

	public MimeContent(String mimeType, String content) {
		this.content = content;
	}

	byte[] bytes() {
		return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
	}
}
