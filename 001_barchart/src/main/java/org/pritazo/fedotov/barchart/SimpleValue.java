/*
 * Immutable IValue holding one value fixed at construction.
 */
package org.pritazo.fedotov.barchart;

public class SimpleValue implements IValue {
    private final double myValue;

    public SimpleValue(int value){
        // The int widens to double exactly.
        myValue = value;
    }

    @Override
    public double getValue() {
        return myValue;
    }
}
