/*
 * A Condition whose test returns false every time; shared as Condition.alwaysFalse.
 */
package app.asset;

class AlwaysFalse implements Condition{
    AlwaysFalse(){}

    @Override
    public boolean test() {
        return false;
    }

}
