/*
 * Lets the user pick a vertex with a press and drag it around the panel, while hovering highlights
 * the vertex under the cursor. The press stores the hit vertex in myActiveVertex, which
 * mouseDragged then moves with coordinates clamped to the panel. A press on empty space leaves it
 * null, so the drag that follows moves nothing.
 */
package org.pritazo.gk.grapheditor.gui.view.states;

import java.awt.event.MouseEvent;

import org.pritazo.gk.grapheditor.gui.view.GraphicPanel;
import org.pritazo.gk.grapheditor.gui.view.IViewState;
import org.pritazo.gk.grapheditor.model.IVertex;

/**
 * State of View responses on select action
 */
public class SelectState extends StateAdaptor implements IViewState {
  
  /**
   * Vertex being dragged; set by a press on a vertex and reset by every press, but left set after
   * release.
   */
  private IVertex myActiveVertex;

  /**
   * @param graphicPanel - panel the graph is drawn on
   * @param iconName - name of the state icon
   */
  public SelectState(GraphicPanel graphicPanel, String iconName) {
    super(graphicPanel, "Select", iconName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mousePressed(MouseEvent e) {
    myActiveVertex = null;
    IVertex v;
    // A miss leaves the highlight from mouseMoved untouched; only a hit resets the selection to
    // the pressed vertex.
    if ((v = getGraphicPanel().getVertex(e.getX(), e.getY())) != null) {
      unselectAllElements();
      myActiveVertex = v;
      selectElement(myActiveVertex);
      getGraphicPanel().repaint();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseDragged(MouseEvent e) {
    if (myActiveVertex != null) {
      int x = e.getX();
      int y = e.getY();
      // Y is clamped to 0..panel height before x to 0..panel width, each axis in its own move
      // call; a drag to (450, -20) on a 400x300 panel puts the vertex at (400, 0).
      if (y < 0) {
        myActiveVertex.move(myActiveVertex.getX(), 0);
      }
      else if (y > getGraphicPanel().getHeight()) {
        myActiveVertex.move(myActiveVertex.getX(), getGraphicPanel().getHeight());
      }
      else {
        myActiveVertex.move(myActiveVertex.getX(), y);
      }
      if (x < 0) {
        myActiveVertex.move(0, myActiveVertex.getY());
      }
      else if (x > getGraphicPanel().getWidth()) {
        myActiveVertex.move(getGraphicPanel().getWidth(), myActiveVertex.getY());
      }
      else {
        myActiveVertex.move(x, myActiveVertex.getY());
      }
      getGraphicPanel().updateAll();
    }
  }

  /**
   * {@inheritDoc}
   */
  public void mouseMoved(MouseEvent e) {
    unselectAllElements();
    IVertex vertex;
    if ((vertex = getGraphicPanel().getVertex(e.getX(), e.getY())) != null) {
      selectElement(vertex);
    }
    getGraphicPanel().repaint();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isEnabled() {
    // Needs at least one vertex, since otherwise there is nothing to select.
    return !getGraphicPanel().isAlgorithmRunning()
        && !getGraphicPanel().getGraph().vertices().isEmpty();
  }

  /**
   * The superclass constructor calls this for the tooltip, so it returns a constant and reads no
   * field of this class.
   */
  @Override
  public String getDescription() {
    return "Select vertex and move it";
  }
}
