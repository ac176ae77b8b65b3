/*
 * Wraps one numeric reading, returned as a double by getValue.
 */
package org.pritazo.fedotov.barchart;

public interface IValue {
    public double getValue();
}
