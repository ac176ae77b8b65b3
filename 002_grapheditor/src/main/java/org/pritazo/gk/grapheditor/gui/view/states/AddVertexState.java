/*
 * Lets the user place a vertex with a press on empty canvas space and, while the button stays
 * down, drag that new vertex to its final spot. A press creates and selects the vertex, drags move
 * it with coordinates clamped to the panel, and the release forgets it; the remembered vertex ties
 * these three handlers together. Pressing on an existing vertex adds nothing.
 */
package org.pritazo.gk.grapheditor.gui.view.states;

import java.awt.event.MouseEvent;

import org.pritazo.gk.grapheditor.gui.view.GraphicPanel;
import org.pritazo.gk.grapheditor.gui.view.IViewState;
import org.pritazo.gk.grapheditor.model.IVertex;

/**
 * State of view responses on add vertex action
 */
public class AddVertexState extends StateAdaptor implements IViewState {
  
  /**
   * The vertex created by the current press, kept until release so drags can move it; null between
   * gestures.
   */
  private IVertex myActiveVertex;

  /**
   * @param graphicPanel - panel the graph is drawn on
   * @param iconName - name of the state icon
   */
  public AddVertexState(GraphicPanel graphicPanel, String iconName) {
    super(graphicPanel, "AddVertex", iconName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mousePressed(MouseEvent e) {
    unselectAllElements();
    // If a vertex is still held, as when no release followed the last press, this press only drops
    // it and adds nothing.
    if (myActiveVertex != null) {
      myActiveVertex = null;
      getGraphicPanel().updateAll();
      return;
    }
    if (getGraphicPanel().getVertex(e.getX(), e.getY()) == null) {
      myActiveVertex = getGraphicPanel().getGraph().addVertex(e.getX(), e.getY());
      selectElement(myActiveVertex);
    }
    getGraphicPanel().updateAll();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseDragged(MouseEvent e) {
    if (myActiveVertex != null) {
      int x = e.getX();
      int y = e.getY();
      // Clamps y to 0..panel height, then x to 0..panel width, moving one axis per call; dragging
      // to (-5, 500) on a 400x300 panel places the vertex at (0, 300).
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
  @Override
  public void mouseReleased(MouseEvent e) {
    if (myActiveVertex != null) {
      myActiveVertex = null;
      unselectAllElements();
      getGraphicPanel().updateAll();
    }
  }

  /**
   * A literal, because the superclass constructor calls this for the tooltip before this class's
   * fields exist.
   */
  public String getDescription() {
    return "Add vertex";
  }

  public boolean isEnabled() {
    return !getGraphicPanel().isAlgorithmRunning();
  }
}
