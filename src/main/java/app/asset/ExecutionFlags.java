/*
 * Holds two mutable boolean flags; enabled can be read and set, verbose can only be set.
 */
package app.asset;

public class ExecutionFlags {
    private boolean enabled;
    private boolean verbose;
    public boolean getEnabled() {
        return this.enabled;
    }
    public void setEnabled(boolean p_enabled) {
        this.enabled = p_enabled;
    }
    public void setVerbose(boolean p_verbose) {
        this.verbose = p_verbose;
    }
}
