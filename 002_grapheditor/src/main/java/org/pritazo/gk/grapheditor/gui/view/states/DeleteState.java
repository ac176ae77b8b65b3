package org.pritazo.gk.grapheditor.gui.view.states;

import java.awt.event.MouseEvent;

import org.pritazo.gk.grapheditor.gui.view.GraphicPanel;
import org.pritazo.gk.grapheditor.model.IEdge;
import org.pritazo.gk.grapheditor.model.IVertex;

/**
 * State of view responses on delete action
 */
public class DeleteState extends StateAdaptor {
  private IVertex myActiveVertex;
  private IEdge myActiveEdge;

  /**
   * @param graphicPanel - panel the graph is drawn on
   * @param iconName - name of the state icon
   */
  public DeleteState(GraphicPanel graphicPanel, String iconName) {
    super(graphicPanel, "Delete", iconName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mousePressed(MouseEvent e) {
    // Deletes whatever mouseMoved last marked, once. When it marked a vertex, no edge is marked.
    if (myActiveVertex != null) {
      getGraphicPanel().getGraph().removeVertex(myActiveVertex);
      getGraphicPanel().updateAll();
    }
    else if (myActiveEdge != null) {
      getGraphicPanel().getGraph().removeEdge(myActiveEdge);
      getGraphicPanel().updateAll();
    }
    else {
      getGraphicPanel().repaint();
    }
    unselectAllElements();
    myActiveEdge = null;
    myActiveVertex = null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseMoved(MouseEvent e) {
    // Both targets are reset on every move, so a press never deletes an element the pointer has
    // already left.
    unselectAllElements();
    myActiveEdge = null;
    myActiveVertex = null;
    IVertex vertex;
    // Vertices are hit-tested first, so a vertex wins over an edge beneath it.
    if ((vertex = getGraphicPanel().getVertex(e.getX(), e.getY())) != null) {
      selectElement(vertex);
      myActiveVertex = vertex;
    }
    else {
      IEdge edge;
      if ((edge = getGraphicPanel().getEdge(e.getX(), e.getY())) != null) {
        selectElement(edge);
        myActiveEdge = edge;
      }
    }
    getGraphicPanel().repaint();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isEnabled() {
    // With no vertices there are no edges either, so there is nothing to delete.
    return !getGraphicPanel().isAlgorithmRunning()
        && !getGraphicPanel().getGraph().vertices().isEmpty();
  }

  @Override
  public String getDescription() {
    return "Delete vertex or edge";
  }
}
