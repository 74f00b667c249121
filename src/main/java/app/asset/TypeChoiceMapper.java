/*
 * Turns each type element of a type.list response into a choice entry whose value is the element's
 * text.
 */
package app.asset;

class TypeChoiceMapper implements Mapper {
    final TypeListCallback2 parent;

    TypeChoiceMapper(TypeListCallback2 parent) {
        this.parent = parent;
    }

    public LicenceEntry toChoice(Response response) {
        String type = response.value();
        return new LicenceEntry(type);
    }

    @Override
    public Object apply(Object value) {
        return this.toChoice((Response) value);
    }
}
