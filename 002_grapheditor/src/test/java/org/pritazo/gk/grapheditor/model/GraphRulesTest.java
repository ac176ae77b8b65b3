/*
 * Checks the graph's edge rules, which allow directed edges but refuse null ends, loops and
 * repeats, and checks where applyDefaultLayout puts its vertices.
 */
package org.pritazo.gk.grapheditor.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.pritazo.gk.grapheditor.model.impl.GraphFactory;

class GraphRulesTest {

    private final IGraph myGraph = GraphFactory.createGraph();

    @Test
    void edgesAreDirectedWithoutLoopsRepeatsOrNullEnds() {
        IVertex a = myGraph.addVertex(0, 0);
        IVertex b = myGraph.addVertex(1, 1);
        assertFalse(myGraph.canAddEdge(null, b));
        assertFalse(myGraph.canAddEdge(a, null));
        assertFalse(myGraph.canAddEdge(a, a));
        myGraph.addEdge(a, b);
        assertFalse(myGraph.canAddEdge(a, b));
        // A refused edge makes addEdge return null, and the graph does not change.
        assertNull(myGraph.addEdge(a, b));
        // The reverse direction counts as a different edge.
        assertTrue(myGraph.canAddEdge(b, a));
    }

    @Test
    void defaultLayoutPutsOneVertexInTheCentreAndMoreOnTheCircle() {
        IVertex first = myGraph.addVertex(7, 7);
        // A lone vertex goes to the centre (100, 50) whatever the radius.
        myGraph.applyDefaultLayout(100, 50, 10);
        assertEquals(100, first.getX());
        assertEquals(50, first.getY());

        for (int i = 0; i < 3; i++) {
            myGraph.addVertex(7, 7);
        }
        myGraph.applyDefaultLayout(0, 0, 10);
        // Four vertices on radius 10 start at the top and each is a quarter turn further on: up,
        // right, down, left, with y growing downward.
        int[][] expected = {{0, -10}, {10, 0}, {0, 10}, {-10, 0}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], myGraph.vertices().get(i).getX());
            assertEquals(expected[i][1], myGraph.vertices().get(i).getY());
        }
    }
}
