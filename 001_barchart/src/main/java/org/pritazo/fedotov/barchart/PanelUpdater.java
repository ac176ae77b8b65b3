/*
 * Redraws the held Swing panel whenever a model change is reported.
 */
package org.pritazo.fedotov.barchart;

import javax.swing.JPanel;

public class PanelUpdater implements IBarChartModelListener{
    private final JPanel myPanel;


    public PanelUpdater(JPanel panel){
        myPanel = panel;
    }

    @Override
    public void modelChanged() {
        // Schedules a redraw rather than painting immediately.
        myPanel.repaint();
    }

}
