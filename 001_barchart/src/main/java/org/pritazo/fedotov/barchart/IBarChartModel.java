/*
 * Bar chart data contract: values, their maximum, and index-based click handling.
 */
package org.pritazo.fedotov.barchart;

import java.util.List;

public interface IBarChartModel {
	
    public void click(int index);
	public List<? extends IValue> getValues();
	public double getMaxValue();
	
}
