/*
 * Writes a saved graph file and a window settings file into a temporary home folder, points
 * user.home at it and builds GraphEditor on the Swing event thread. The test then finds the
 * editor's frame by its title. It checks that the frame's place and size, the active tool and the
 * loaded graph all come from those files, and that every toolbar button has an icon.
 */
package org.pritazo.gk.grapheditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.pritazo.gk.grapheditor.gui.view.View;
import org.pritazo.gk.grapheditor.model.IGraph;

class GraphEditorTest {

    @Test
    void startRestoresWindowToolAndLastGraph(@TempDir Path home) throws Exception {
        Files.writeString(home.resolve(".graph.grf"), "<graph><vertex name=\"a\" x=\"10\" y=\"20\"/>"
                + "<vertex name=\"b\" x=\"30\" y=\"40\"/><edge from=\"b\" to=\"a\"/></graph>");
        // The fields are read as x, y, width, height and the active tool's name.
        Files.writeString(home.resolve(".GE_window.ini"), "50 60 500 450 Select");
        // Has to be set before the editor is built, because the editor reads both files from this
        // folder.
        System.setProperty("user.home", home.toString());

        // invokeAndWait returns only after the constructor has run, so the frame exists before the
        // search below.
        SwingUtilities.invokeAndWait(GraphEditor::new);
        JFrame frame = null;
        for (Frame f : Frame.getFrames()) {
            // Frame.getFrames also lists frames already disposed, so only displayable ones are
            // looked at.
            if (f.isDisplayable() && "GraphEditor".equals(f.getTitle())) {
                frame = (JFrame) f;
            }
        }
        assertNotNull(frame);
        try {
            assertEquals(new Point(50, 60), frame.getLocation());
            assertEquals(500, frame.getWidth());
            assertEquals(450, frame.getHeight());
            View view = null;
            JToolBar toolBar = null;
            for (Component c : frame.getContentPane().getComponents()) {
                if (c instanceof View) view = (View) c;
                if (c instanceof JToolBar) toolBar = (JToolBar) c;
            }
            IGraph graph = view.getGraphicPanel().getGraph();
            assertEquals(2, graph.vertices().size());
            // Vertices keep the order of the file, so index 1 is b at x 30.
            assertEquals(30, graph.vertices().get(1).getX());
            // The edge's from name resolves to the very vertex object read for b, not to a copy.
            assertSame(graph.vertices().get(1), graph.edges().get(0).getVertexFrom());
            assertEquals("Select", view.getActiveState().getValue(Action.NAME));

            int withIcon = 0;
            for (Component c : toolBar.getComponents()) {
                if (c instanceof AbstractButton) {
                    assertNotNull(((AbstractButton) c).getAction().getValue(Action.SMALL_ICON));
                    withIcon++;
                }
            }
            // The toolbar holds five buttons, and each has an icon.
            assertEquals(5, withIcon);
        } finally {
            // Disposing the frame keeps it out of later tests that search Frame.getFrames.
            frame.dispose();
        }
    }
}
