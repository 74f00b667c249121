/*
 * Passes the exists flag from a type.exists response back to the existence callback, together with
 * the type string that was checked.
 */
package app.asset;

import java.util.List;

class TypeExistsCallback2 implements Resolver {
    final ExistenceCallback callback;
    final String value;
    final TypeChoiceProvider provider;

    TypeExistsCallback2(TypeChoiceProvider provider, ExistenceCallback callback, String value) {
        this.provider = provider;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public Void resolve(Response response, List outputs) {
        this.callback.respond(this.value, response.getBoolean("exists"));
        return null;
    }
}
