/*
 * Sends the Spinner's arrow steps to IntegerSpinner.step, negated for decrement, so the owner's
 * model rather than this factory holds the value.
 */
package app.asset;

import javafx.scene.control.SpinnerValueFactory;

class IntegerSpinnerValueFactory extends SpinnerValueFactory
{
    final IntegerSpinner owner;
    
    IntegerSpinnerValueFactory(IntegerSpinner owner)
    {   this.owner = owner; }

    @Override
    public void decrement(int steps)
    {   owner.step(- steps); }

    @Override
    public void increment(int steps)
    {   owner.step(steps); }
}
