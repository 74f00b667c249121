/*
 * A Condition whose test returns true every time; shared as Condition.alwaysTrue.
 */
package app.asset;

class AlwaysTrue implements Condition {
    AlwaysTrue() {}

    @Override
    public boolean test() {
        return true;
    }

}
