/*
 * Shows four values as a bar chart in a Swing window, and pressing the mouse over a bar raises
 * that bar's value by one. ClickModel holds the values and calls its listener after each change.
 * main makes a PanelUpdater built on the panel that listener, so each change reaches the panel
 * that reads the model. ChartPanel turns a press's x coordinate into a bar index and scales every
 * bar against the model's maximum. setListener has to run before the first press, because click
 * calls the listener without checking it.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.pritazo.fedotov.barchart.IBarChartModel;
import org.pritazo.fedotov.barchart.IBarChartModelListener;
import org.pritazo.fedotov.barchart.PanelUpdater;
import org.pritazo.fedotov.barchart.SimpleValue;

/**
 * Plays the library's caller: a model of SimpleValue bars, a panel that draws them, and a
 * PanelUpdater that repaints the panel when a click on a bar raises it by one.
 */
public class BarChartExample {

    static class ClickModel implements IBarChartModel {
        private final List<SimpleValue> myValues = new ArrayList<SimpleValue>();
        private IBarChartModelListener myListener;

        ClickModel(int... values) {
            for (int v : values) {
                myValues.add(new SimpleValue(v));
            }
        }

        void setListener(IBarChartModelListener listener) {
            myListener = listener;
        }

        @Override
        public void click(int index) {
            // Puts a new SimpleValue in the bar's slot rather than changing the old one, so a bar
            // at 5 becomes a new value of 6.
            myValues.set(index, new SimpleValue((int) myValues.get(index).getValue() + 1));
            myListener.modelChanged();
        }

        @Override
        public List<SimpleValue> getValues() {
            return myValues;
        }

        @Override
        public double getMaxValue() {
            // Starting at 1 keeps the divisor in paintComponent above zero when every value is
            // zero or negative; for 3, 5, 2, 7 the result is 7.
            double max = 1;
            for (SimpleValue v : myValues) {
                max = Math.max(max, v.getValue());
            }
            return max;
        }
    }

    static class ChartPanel extends JPanel {
        private final IBarChartModel myModel;

        ChartPanel(IBarChartModel model) {
            myModel = model;
            setBackground(Color.WHITE);
            addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // Multiplying before dividing keeps the index exact in integer maths: at width
                    // 400 with four bars, x = 150 gives 150 * 4 / 400 = 1, the second bar, and any
                    // x from 0 to width - 1 stays below the bar count.
                    int index = e.getX() * myModel.getValues().size() / getWidth();
                    myModel.click(index);
                }
            });
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            int n = myModel.getValues().size();
            // Integer division leaves any spare pixels unused at the right edge, such as 2 pixels
            // for width 402 and four bars.
            int barWidth = getWidth() / n;
            for (int i = 0; i < n; i++) {
                // The tallest bar reaches 10 pixels short of the top; at height 300 a bar of 7
                // with maximum 7 is 290 pixels tall and a bar of 2 is 82.
                int h = (int) (myModel.getValues().get(i).getValue() / myModel.getMaxValue() * (getHeight() - 10));
                g.setColor(Color.BLUE);
                // Bars grow up from the bottom edge, with 2 pixels of space left on each side of
                // each bar.
                g.fillRect(i * barWidth + 2, getHeight() - h, barWidth - 4, h);
            }
        }
    }

    public static void main(String[] args) {
        // The frame and its components are built on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ClickModel model = new ClickModel(3, 5, 2, 7);
                ChartPanel panel = new ChartPanel(model);
                model.setListener(new PanelUpdater(panel));
                JFrame frame = new JFrame("Bar chart");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(panel);
                frame.setSize(400, 300);
                frame.setVisible(true);
            }
        });
    }
}
