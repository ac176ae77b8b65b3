/*
 * Draws a graph on a white panel and finds which vertex or edge lies under a point. paintComponent
 * paints every edge, then the active view state's extra drawing, then every vertex on top, taking
 * each element's colour from the View's active state. getVertex and getEdge scan the graph's
 * collections in iteration order and return the first hit, or null. The modified flag and
 * updateAll tie the panel back to its View, so the View's actions can recompute whether they are
 * enabled.
 */
package org.pritazo.gk.grapheditor.gui.view;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.JPanel;

import org.pritazo.gk.grapheditor.model.IEdge;
import org.pritazo.gk.grapheditor.model.IGraph;
import org.pritazo.gk.grapheditor.model.IVertex;

public class GraphicPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private View myView;
    private IGraph myGraph;
    /**
     * Vertex disk radius in pixels. It sizes the drawn disk, sets how far the arrowhead is pulled
     * back from the target, and is the vertex hit-test radius.
     */
    private int myRadius = 5;
    /**
     * Starts true, but isModified reports false while the graph has no vertices, whatever this
     * holds.
     */
    private boolean myIsModified = true;
    
    public GraphicPanel(IGraph graph, View view) {
        this.myGraph = graph;
        this.myView = view;
        this.setBackground(Color.WHITE);
        this.setVisible(true);
    }

    private void drawVertex(Graphics g, IVertex vertex, Color color) {
        g.setColor(color);
        // The bounding box starts one radius left of and above the centre and is 2r+1 wide. With
        // radius 5, a vertex at (100,100) fills an 11x11 box from (95,95), centred on the vertex
        // pixel.
        g.fillOval(vertex.getX() - myRadius, vertex.getY() - myRadius, 2 * myRadius + 1, 2 * myRadius + 1);
    }

    private void drawEdge(Graphics g, IEdge edge, Color color) {

        g.setColor(color);

        IVertex from = edge.getVertexFrom();
        IVertex to = edge.getVertexTo();

        int x1 = from.getX();
        int x2 = to.getX();
        int y1 = from.getY();
        int y2 = to.getY();

        // to draw arrow to the other edge vertex
        double l = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        // Sine and cosine of 45 degrees. sinb and cosb are the edge's unit direction, and cosg and
        // sing are the cosine and sine of the edge angle plus 45 degrees, by the angle-addition
        // formulas.
        double sina = Math.sqrt(2) / 2;
        double cosa = Math.sqrt(2) / 2;
        double sinb = (y2 - y1) / l;
        double cosb = (x2 - x1) / l;
        double cosg = cosa * cosb - sina * sinb;
        double sing = cosa * sinb + cosb * sina;

        // The arrow tip sits radius+1 back along the edge from the target centre, just outside the
        // target disk. For a left-to-right horizontal edge, cosb=1 and sinb=0, so the tip is
        // (x2-6, y2). Then cosg=sing≈0.707 and (int)(7*0.707)=4, giving barbs at (x-4, y-4) and
        // (x-4, y+4), joined into a triangle by the last drawLine.
        int x = x2 - (int) ((myRadius + 1) * cosb);
        int y = y2 - (int) ((myRadius + 1) * sinb);
        int arrowX1 = x - (int) ((myRadius + 2) * cosg);
        int arrowY1 = y - (int) ((myRadius + 2) * sing);
        int arrowX2 = x - (int) ((myRadius + 2) * sing);
        int arrowY2 = y + (int) ((myRadius + 2) * cosg);

        // The shaft runs centre to centre. Vertices are painted afterwards, so they cover its
        // ends.
        g.drawLine(x1, y1, x2, y2);
        g.drawLine(arrowX1, arrowY1, x, y);
        g.drawLine(arrowX2, arrowY2, x, y);
        g.drawLine(arrowX1, arrowY1, arrowX2, arrowY2);
    }

    @Override
    public void paintComponent(Graphics g) {
        // Clears the panel to the background colour before anything is drawn.
        super.paintComponent(g);
        for (IEdge edge : myGraph.edges()) {
            drawEdge(g, edge, myView.getActiveState().getColor(edge));
        }
        // Drawn after the edges and before the vertices, so vertex disks cover these extra shapes.
        myView.getActiveState().drawFakeElements(g);
        for (IVertex vertex : myGraph.vertices()) {
            drawVertex(g, vertex, myView.getActiveState().getColor(vertex));
        }
    }

    public IVertex getVertex(int x, int y) {

        for (IVertex v : myGraph.vertices()) {
            // Compares squared distances, so no square root is needed. A point exactly on the rim
            // counts as a hit. Where disks overlap, the first vertex in iteration order wins.
            if ((v.getX() - x) * (v.getX() - x) + (v.getY() - y) * (v.getY() - y) <= myRadius * myRadius) {
                return v;
            }
        }
        return null;
    }

    public IEdge getEdge(int x, int y) {

        for (IEdge e : myGraph.edges()) {

            // a and b are the distances from the point to the two endpoints, and c is the edge
            // length.
            double a = Math.sqrt((e.getVertexFrom().getX() - x) * (e.getVertexFrom().getX() - x)
                    + (e.getVertexFrom().getY() - y) * (e.getVertexFrom().getY() - y));

            double b = Math.sqrt((e.getVertexTo().getX() - x) * (e.getVertexTo().getX() - x)
                    + (e.getVertexTo().getY() - y) * (e.getVertexTo().getY() - y));

            double c = Math.sqrt((e.getVertexTo().getX() - e.getVertexFrom().getX())
                    * (e.getVertexTo().getX() - e.getVertexFrom().getX())
                    + (e.getVertexTo().getY() - e.getVertexFrom().getY())
                    * (e.getVertexTo().getY() - e.getVertexFrom().getY()));

            // Heron's formula gives s, the area of the triangle formed by the point and the two
            // endpoints.
            double p = (a+b+c) / 2.0;
            double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));
            // The true distance from the point to the edge line is 2s/c, so h is a quarter of it
            // and h < 0.5 means a distance under 2 pixels. For an edge (0,0)-(10,0), the point
            // (5,1) gives s=5 and h=0.25, a hit. The point (5,2) gives s=10 and h=0.5, a miss.
            double h = s / (2 * c);

            // Requiring a<c and b<c rejects points lying on the line but past an endpoint. For
            // example, (15,0) gives h=0, but a=15 > c=10.
            if (h < 0.5 && a < c && b < c) {
                return e;
            }
        }
        return null;
    }

    public IGraph getGraph() {
        return myGraph;
    }

    public void setGraph(IGraph g) {
        myGraph = g;
    }

    public int getRadius() {
        return myRadius;
    }
    
    public boolean isModified() {
        // An empty graph never counts as modified, so New and Open do not prompt for it and Save
        // stays disabled.
        if (myGraph.vertices().isEmpty()) {
            return false;
        }
        return myIsModified;
    }
    
    public void setModified(boolean b) {
        myIsModified = b;
    }
    
    /**
     * Delegates to the View, which also makes the new state the panel's only mouse listener.
     */
    public void setActiveState(Action a) {
        myView.setActiveState(a);
    }

    /**
     * True while an algorithm runs, that is while one of the view's algorithms is its active
     * state. The tools, the algorithms, New and Open report disabled then.
     */
    public boolean isAlgorithmRunning() {
        return myView.algorithms().contains(myView.getActiveState());
    }

    /**
     * Repaints, marks the graph modified, then has the View re-evaluate every action's enabled
     * state. Callers that must not set the flag call repaint alone.
     */
    public void updateAll() {
        this.repaint();
        this.setModified(true);
        myView.updateAll();
    }
}
