/*
 * Each test gets a new empty graph, its View and a 400 by 300 panel from the field initialisers,
 * so no state carries over between tests. Helpers choose a tool by its action name, send
 * left-button mouse events at panel coordinates, and search the text panel's components for a
 * button by action name. The tests cover adding, linking, moving and deleting vertices, the circle
 * layout, which tools are enabled, edge hit tests, and a breadth-first search run step by step.
 */
package org.pritazo.gk.grapheditor.gui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.pritazo.gk.grapheditor.model.IEdge;
import org.pritazo.gk.grapheditor.model.IGraph;
import org.pritazo.gk.grapheditor.model.IVertex;
import org.pritazo.gk.grapheditor.model.impl.GraphFactory;

/**
 * Drives the editor's jobs through View, which builds the panel, the tools and the algorithm as
 * the program does, by the tools' actions and mouse events on the graphic panel.
 */
class ViewJobsTest {

    private final IGraph myGraph = GraphFactory.createGraph();
    private final View myView = new View(myGraph, null);
    private final GraphicPanel myPanel = myView.getGraphicPanel();

    ViewJobsTest() {
        // No frame lays the panel out, so its size is set by hand; the clamping and layout numbers
        // below depend on 400 by 300.
        myPanel.setSize(400, 300);
    }

    private void tool(String name) {
        for (Action a : myView.states()) {
            if (name.equals(a.getValue(Action.NAME))) {
                a.actionPerformed(null);
            }
        }
    }

    private void mouse(int id, int x, int y) {
        // One press at time 0 with no modifiers, click count 1, not a popup trigger, using button
        // 1.
        myPanel.dispatchEvent(new MouseEvent(myPanel, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private JButton button(String name) {
        List<Component> all = new ArrayList<Component>();
        all.add(myView.getTextPanel());
        // Breadth-first walk: children are appended to the list being walked, so the size is read
        // again on every pass; it returns null when nothing matches.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof JButton
                    && name.equals(((JButton) all.get(i)).getAction().getValue(Action.NAME))) {
                return (JButton) all.get(i);
            }
            if (all.get(i) instanceof Container) {
                for (Component c : ((Container) all.get(i)).getComponents()) all.add(c);
            }
        }
        return null;
    }

    @Test
    void addVertexToolAddsAndPlacesVerticesInsideThePanel() {
        tool("AddVertex");
        mouse(MouseEvent.MOUSE_PRESSED, 50, 40);
        // Dragging outside the panel clamps the new vertex: x of -10 becomes 0 and y of 500
        // becomes the panel height 300.
        mouse(MouseEvent.MOUSE_DRAGGED, -10, 500);
        mouse(MouseEvent.MOUSE_RELEASED, -10, 500);
        IVertex v = myGraph.vertices().get(0);
        assertEquals("Vertex0", v.getName());
        assertEquals(0, v.getX());
        assertEquals(300, v.getY());

        // A press 2 pixels from the existing vertex at (0, 300) adds no new vertex.
        mouse(MouseEvent.MOUSE_PRESSED, 2, 298);
        mouse(MouseEvent.MOUSE_RELEASED, 2, 298);
        assertEquals(1, myGraph.vertices().size());
        // A press alone on empty space adds the next vertex, and names count up from Vertex0.
        mouse(MouseEvent.MOUSE_PRESSED, 100, 100);
        assertEquals("Vertex1", myGraph.vertices().get(1).getName());
    }

    @Test
    void addEdgeToolDragsADirectedEdgeAndRefusesRepeatsAndLoops() {
        IVertex a = myGraph.addVertex(50, 50);
        IVertex b = myGraph.addVertex(150, 50);
        tool("AddEdge");
        // The same drag from a to b runs twice; the second edge is a repeat and is refused, so
        // only one edge remains.
        for (int i = 0; i < 2; i++) {
            mouse(MouseEvent.MOUSE_MOVED, 51, 50);
            mouse(MouseEvent.MOUSE_PRESSED, 51, 50);
            mouse(MouseEvent.MOUSE_DRAGGED, 100, 120);
            BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            myPanel.paint(image.getGraphics());
            // While dragging, a black line is drawn to the cursor, so the pixel under the cursor
            // at (100, 120) is black.
            assertEquals(Color.BLACK.getRGB(), image.getRGB(100, 120));
            mouse(MouseEvent.MOUSE_DRAGGED, 149, 51);
            mouse(MouseEvent.MOUSE_RELEASED, 149, 51);
        }
        // A drag that starts and ends on b would make a loop, so no edge is added.
        mouse(MouseEvent.MOUSE_MOVED, 150, 50);
        mouse(MouseEvent.MOUSE_DRAGGED, 151, 50);
        mouse(MouseEvent.MOUSE_RELEASED, 151, 50);
        assertEquals(1, myGraph.edges().size());
        assertSame(a, myGraph.edges().get(0).getVertexFrom());
        assertSame(b, myGraph.edges().get(0).getVertexTo());
    }

    @Test
    void selectToolMovesAVertexInsideThePanel() {
        IVertex v = myGraph.addVertex(50, 50);
        tool("Select");
        // A press 2 pixels off the vertex still grabs it, and the vertex jumps to the cursor
        // position rather than keeping the offset.
        mouse(MouseEvent.MOUSE_PRESSED, 52, 48);
        mouse(MouseEvent.MOUSE_DRAGGED, 120, 80);
        assertEquals(120, v.getX());
        assertEquals(80, v.getY());
        // Clamped to the panel: 900 becomes 400 and -3 becomes 0.
        mouse(MouseEvent.MOUSE_DRAGGED, 900, -3);
        assertEquals(400, v.getX());
        assertEquals(0, v.getY());
    }

    @Test
    void deleteToolRemovesAVertexWithItsEdgesThenAnEdge() {
        IVertex a = myGraph.addVertex(50, 50);
        IVertex b = myGraph.addVertex(150, 50);
        IVertex c = myGraph.addVertex(150, 150);
        myGraph.addEdge(a, b);
        myGraph.addEdge(b, c);
        myGraph.addEdge(c, a);
        tool("Delete");
        mouse(MouseEvent.MOUSE_MOVED, 50, 50);
        // Deleting a also removes a→b and c→a, leaving only b→c.
        mouse(MouseEvent.MOUSE_PRESSED, 50, 50);
        assertEquals(2, myGraph.vertices().size());
        assertEquals(1, myGraph.edges().size());
        assertSame(b, myGraph.edges().get(0).getVertexFrom());
        // The point (151, 100) lies 1 pixel beside the edge from (150, 50) to (150, 150), so the
        // press deletes that edge and keeps both vertices.
        mouse(MouseEvent.MOUSE_MOVED, 151, 100);
        mouse(MouseEvent.MOUSE_PRESSED, 151, 100);
        assertTrue(myGraph.edges().isEmpty());
        assertEquals(2, myGraph.vertices().size());
    }

    @Test
    void circleLayoutCentresVerticesOnThePanel() {
        IVertex a = myGraph.addVertex(1, 1);
        IVertex b = myGraph.addVertex(2, 2);
        // Two vertices land above and below the panel centre (200, 150), each 90 pixels away from
        // it.
        myView.new ApplyDefaultLayoutAction().actionPerformed(null);
        assertEquals(200, a.getX());
        assertEquals(60, a.getY());
        assertEquals(200, b.getX());
        assertEquals(240, b.getY());
    }

    @Test
    void newOnAnUnmodifiedGraphStartsAnEmptyOne() {
        myGraph.addVertex(1, 1);
        // Marking the graph unmodified covers the case where New replaces the graph with an empty
        // one at once.
        myPanel.setModified(false);
        myView.getNewAction().actionPerformed(null);
        assertNotSame(myGraph, myPanel.getGraph());
        assertTrue(myPanel.getGraph().vertices().isEmpty());
        assertFalse(myPanel.isModified());
    }

    @Test
    void toolsAreEnabledByTheirVertexCounts() {
        Action search = myView.algorithms().get(0);
        // With 0, 1 and 2 vertices: the first tool is always enabled, the second needs two
        // vertices, and the third, the fourth and the search each need one.
        for (int n = 0; n < 3; n++) {
            assertTrue(myView.states().get(0).isEnabled());
            assertEquals(n > 1, myView.states().get(1).isEnabled());
            assertEquals(n > 0, myView.states().get(2).isEnabled());
            assertEquals(n > 0, myView.states().get(3).isEnabled());
            assertEquals(n > 0, search.isEnabled());
            myGraph.addVertex(10 * n, 10);
        }
    }

    @Test
    void edgeIsHitOnlyCloseToItAndBetweenItsEnds() {
        IEdge e = myGraph.addEdge(myGraph.addVertex(10, 10), myGraph.addVertex(110, 10));
        // The edge runs along y = 10 from x 10 to 110: 1 pixel off hits it, 3 pixels off misses,
        // and x 120 lies past its end.
        assertSame(e, myPanel.getEdge(60, 11));
        assertNull(myPanel.getEdge(60, 13));
        assertNull(myPanel.getEdge(120, 10));
    }

    @Test
    void breadthFirstSearchStepsToFinishAndRestoresTheTool() {
        IVertex a = myGraph.addVertex(50, 50);
        IVertex b = myGraph.addVertex(150, 50);
        IVertex c = myGraph.addVertex(50, 150);
        IVertex d = myGraph.addVertex(150, 150);
        IVertex lone = myGraph.addVertex(250, 250);
        IEdge ab = myGraph.addEdge(a, b);
        myGraph.addEdge(a, c);
        myGraph.addEdge(b, d);
        myGraph.addEdge(c, d);
        myGraph.addEdge(d, a);
        IEdge cb = myGraph.addEdge(c, b);
        tool("Select");
        Action select = myView.getActiveState();
        myPanel.setModified(false);
        // A menu item bound to the save action follows its enabled state, which is checked at the
        // end.
        JMenuItem save = new JMenuItem(myView.getSaveAction());

        myView.algorithms().get(0).actionPerformed(null);
        // With the search started, this press picks a as the start vertex.
        mouse(MouseEvent.MOUSE_PRESSED, 50, 50);
        JButton next = button("Next>>");
        next.doClick();
        next.doClick();
        IViewState run = myView.getActiveState();
        // After two steps, a is black, b is red, the edge a→b is gray, and c→b, not yet reached,
        // is light gray.
        assertEquals(Color.BLACK, run.getColor(a));
        assertEquals(Color.RED, run.getColor(b));
        assertEquals(Color.GRAY, run.getColor(ab));
        assertEquals(Color.LIGHT_GRAY, run.getColor(cb));

        List<IVertex> visited = new ArrayList<IVertex>();
        visited.add(a);
        // Clicks Next until its text reads Finish, recording each vertex in the order it turns
        // black.
        while (!"Finish".equals(next.getText())) {
            next.doClick();
            for (IVertex v : myGraph.vertices()) {
                if (run.getColor(v) == Color.BLACK && !visited.contains(v)) visited.add(v);
            }
        }
        // Breadth-first order from a: b and c through a's edges in the order they were added, then
        // d; the vertex lone can't be reached and stays light gray.
        assertEquals(List.of(a, b, c, d), visited);
        assertEquals(Color.LIGHT_GRAY, run.getColor(lone));
        // Clicking Finish brings back the Select tool and leaves the graph unmodified, so Save
        // stays disabled.
        next.doClick();
        assertSame(select, myView.getActiveState());
        assertFalse(myPanel.isModified());
        assertFalse(save.isEnabled());
    }

    @Test
    void cancelledSearchKeepsTheGraphUnmodifiedAndRestoresTheTool() {
        myGraph.addVertex(50, 50);
        myGraph.addVertex(150, 50);
        Action tool = myView.getActiveState();
        myPanel.setModified(false);
        myView.updateAll();
        JMenuItem save = new JMenuItem(myView.getSaveAction());
        List<Component> locked = new ArrayList<Component>();
        // Buttons and menu items built on the actions follow their enabled state, so checking
        // these components checks the actions.
        for (Action a : myView.states()) locked.add(new JButton(a));
        locked.add(new JMenuItem(myView.getNewAction()));
        locked.add(new JMenuItem(myView.getOpenAction()));
        locked.add(new JMenuItem(myView.algorithms().get(0)));
        myView.algorithms().get(0).actionPerformed(null);
        // While the search runs, every tool, New, Open and the search itself are disabled; Cancel
        // enables them all again.
        for (Component c : locked) assertFalse(c.isEnabled());
        button("Cancel").doClick();
        for (Component c : locked) assertTrue(c.isEnabled());
        assertFalse(myPanel.isModified());
        assertFalse(save.isEnabled());
        assertSame(tool, myView.getActiveState());
    }
}
