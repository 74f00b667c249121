/*
 * A single-method callback that receives a BooleanCallback as its result.
 */
package app.asset;

public interface ResultCallback{

    void onResult(BooleanCallback result);
}
