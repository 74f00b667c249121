/*
 * Mapper used by the type list callback that turns each type element's text value into an entry.
 */
package app.asset;

class TypeMapper implements Mapper {
	final TypeListCallback owner;

	TypeMapper(TypeListCallback owner) {
		this.owner = owner;
	}

	public LicenceEntry toType(Response response) {
		String type = response.value();
		return new LicenceEntry(type);
	}

	@Override
	public Object apply(Object o) {
		return toType((Response) o);
	}
}
