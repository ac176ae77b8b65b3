/*
 * Callback interface notified through modelChanged when a bar chart model changes.
 */
package org.pritazo.fedotov.barchart;

public interface IBarChartModelListener {
	
    public void modelChanged();
	
}
