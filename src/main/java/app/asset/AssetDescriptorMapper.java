/*
 * Maps a metadata Response to a MetadataDocumentRef holding its document id, and serves as the
 * element mapper when asset metadata descriptors are loaded.
 */
package app.asset;

class AssetDescriptorMapper implements Mapper {

	final CollectionResolver owner;

	AssetDescriptorMapper(CollectionResolver owner) {
		this.owner = owner;
	}

	public MetadataDocumentRef toDescriptor(Response response) {
		return new MetadataDocumentRef(response.getDocumentId());
	}

	@Override
	public Object apply(Object object) {
		return this.toDescriptor((Response) object);
	}
}
