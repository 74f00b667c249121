/*
 * Builds one CollectionMetadataTemplate per metadata element of an asset reply, pairing each with
 * the scope and binding from the settings entry of the same type.
 */
package app.asset;

import arc.mf.model.asset.metadata.CollectionMetadataTemplate;

import java.util.ArrayList;
import java.util.List;

public class CollectionMetadataList {
	private List templates;

	public CollectionMetadataList(Response asset) {
		// A null asset, or a null metadata element list, leaves templates null rather than empty.
		if (asset == null) {
			this.templates = null;
		} else {
			List metadata = asset.elements("metadata");
			if (metadata == null) {
				this.templates = null;
			} else {
				this.templates = new ArrayList(metadata.size());
				for (Object o : metadata) {
					Response meta = (Response) o;
					String type = meta.value("@type");
					// The type is spliced into the path, so type a:b reads
					// settings/metadata[@type='a:b']/scope.
					String scope = asset.value("settings/metadata[@type='" + type + "']/scope");
					String binding = asset.value("settings/metadata[@type='" + type + "']/binding");
					this.templates.add(new CollectionMetadataTemplate(meta, scope, binding, null));
				}
			}
		}
	}

	public List getTemplates() {
		return templates;
	}
}
