package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads metadata document types (MetadataDocumentRef), one after the other, off the calling
 * thread.
 */
class DescriptorLoader {

	private final List refs;

	private DescriptorLoader(List refs) {
		this.refs = refs;
	}

	static DescriptorLoader load(List refs) {
		return new DescriptorLoader(refs);
	}

	/**
	 * Hands the callback the loaded documents (MetadataDocument), in the order of the references,
	 * with null for one that failed.
	 */
	void then(Callback callback) {
		next(new ArrayList(), callback);
	}

	private void next(List docs, Callback callback) {
		if (docs.size() == refs.size()) {
			callback.call(docs);
			return;
		}
		((RemoteObject) refs.get(docs.size())).resolve(doc -> {
			docs.add(doc);
			next(docs, callback);
		});
	}
}
