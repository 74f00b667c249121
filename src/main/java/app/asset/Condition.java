/*
 * A no-argument boolean test, with shared instances that always pass or always fail.
 */
package app.asset;

public interface Condition {
    boolean test();

    Condition alwaysTrue = new AlwaysTrue();
    Condition alwaysFalse = new AlwaysFalse();
}
