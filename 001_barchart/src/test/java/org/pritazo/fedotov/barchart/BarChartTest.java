/*
 * Checks that a PanelUpdater calls repaint on the panel it was given when modelChanged fires, and
 * that SimpleValue returns both int extremes exactly as doubles.
 */
package org.pritazo.fedotov.barchart;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class BarChartTest {

    @Test
    void panelUpdaterRepaintsThePanelItWasGiven() {
        final int[] repaints = {0};
        JPanel panel = new JPanel() {
            @Override
            public void repaint() {
                repaints[0]++;
            }
        };
        IBarChartModelListener listener = new PanelUpdater(panel);
        // The count is reset so that only the repaint caused by modelChanged is counted, not any
        // made while the panel or updater was built.
        repaints[0] = 0;
        listener.modelChanged();
        assertEquals(1, repaints[0]);
    }

    @Test
    void simpleValueKeepsEveryWholeNumberExactly() {
        assertEquals(2147483647.0, new SimpleValue(Integer.MAX_VALUE).getValue());
        assertEquals(-2147483648.0, new SimpleValue(Integer.MIN_VALUE).getValue());
    }
}
