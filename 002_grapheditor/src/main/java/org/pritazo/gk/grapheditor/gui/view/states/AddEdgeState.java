package org.pritazo.gk.grapheditor.gui.view.states;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import org.pritazo.gk.grapheditor.gui.view.GraphicPanel;
import org.pritazo.gk.grapheditor.model.IVertex;

/**
 * State of View responses on add edge action
 */
public class AddEdgeState extends StateAdaptor {
  /**
   * Currently vertex from which we draw an edge;
   */
  private IVertex myActiveVertexFrom;
  /**
   * Currently vertex to which we draw an edge;
   */
  private IVertex myActiveVertexTo;
  /**
   * True if fake edge must be drawn
   */
  private boolean myDrawFakeEdge = false;
  /**
   * X coordinate of the end of the fake edge
   */
  private int myFakeX;
  /**
   * Y coordinate of the end of the fake edge
   */
  private int myFakeY;

  /**
   * @param graphicPanel - panel the graph is drawn on
   * @param iconName - name of the state icon
   */
  public AddEdgeState(GraphicPanel graphicPanel, String iconName) {
    // The state name is stored as Action.NAME; the description becomes the tooltip.
    super(graphicPanel, "AddEdge", iconName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseDragged(MouseEvent e) {
    // A drag draws only if the press started over a vertex. mouseMoved picks that vertex before
    // the press.
    if (myActiveVertexFrom != null) {
      myFakeX = e.getX();
      myFakeY = e.getY();
      myDrawFakeEdge = true;
      IVertex vertex = getGraphicPanel().getVertex(myFakeX, myFakeY);
      // The target is checked again only when the vertex under the pointer changes. canAddEdge
      // alone decides whether it is accepted.
      if (vertex != myActiveVertexTo) {
        unselectElement(myActiveVertexTo);
        myActiveVertexTo = null;
        if (getGraphicPanel().getGraph().canAddEdge(myActiveVertexFrom, vertex)) {
          myActiveVertexTo = vertex;
          selectElement(myActiveVertexTo);
        }

      }
      // Over an accepted target, the line end snaps to that vertex instead of following the
      // pointer.
      if (myActiveVertexTo != null) {
        myFakeX = myActiveVertexTo.getX();
        myFakeY = myActiveVertexTo.getY();
      }
      getGraphicPanel().repaint();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void drawFakeElements(Graphics g) {
    // This flag is set only while dragging from a vertex and is cleared with it on release, so the
    // start vertex is set here.
    if (myDrawFakeEdge) {
      g.setColor(Color.BLACK);
      g.drawLine(
          myActiveVertexFrom.getX(), myActiveVertexFrom.getY(), myFakeX, myFakeY);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseReleased(MouseEvent e) {
    // An edge is added only if the drag ended on an accepted target. Otherwise the fake line is
    // just erased.
    if (myActiveVertexFrom != null && myActiveVertexTo != null) {
      getGraphicPanel().getGraph().addEdge(myActiveVertexFrom, myActiveVertexTo);
      getGraphicPanel().updateAll();
    }
    else {
      getGraphicPanel().repaint();
    }
    // The drag state is cleared so the next mouseMoved picks a new start vertex.
    myActiveVertexFrom = null;
    myActiveVertexTo = null;
    myDrawFakeEdge = false;
    unselectAllElements();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseMoved(MouseEvent e) {
    IVertex vertex = getGraphicPanel().getVertex(e.getX(), e.getY());
    if (vertex != myActiveVertexFrom) {
      unselectElement(myActiveVertexFrom);
      myActiveVertexFrom = vertex;
      selectElement(myActiveVertexFrom);
      getGraphicPanel().repaint();
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean isEnabled() {
    // An edge needs two vertices, so this state stays off with fewer than two.
    return !getGraphicPanel().isAlgorithmRunning()
        && getGraphicPanel().getGraph().vertices().size() > 1;
  }

  public String getDescription() {
    return "Add edge";
  }
}
