/*
 * A Resolver that ignores both the response and the errors and returns null.
 */
package app.asset;

import java.util.List;

class NoOpResponseHandler implements Resolver {

    @Override
    public Void resolve(Response r, List errors) {
        return null;
    }


}
