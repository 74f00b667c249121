/*
 * Mutable boolean holder, false until set, so a callback can hand its result back.
 */
package app.asset;

public class BoolResult {
    private boolean value;

    public boolean getValue() {
        return this.value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public BoolResult() {
        this.value = false;
    }
}
