package org.pritazo.gk.grapheditor.gui.view.states;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.pritazo.gk.grapheditor.GraphEditor;
import org.pritazo.gk.grapheditor.gui.view.GraphicPanel;
import org.pritazo.gk.grapheditor.gui.view.IViewState;
import org.pritazo.gk.grapheditor.model.IElement;
import org.pritazo.gk.grapheditor.model.IVertex;

/**
 * Adaptor for ViewState
 */
public abstract class StateAdaptor extends AbstractAction implements IViewState {
  
  private GraphicPanel myGraphicPanel;
  
  /**
   * Selected elements which are drawn differently
   */
  private Set<IElement> mySelectedElements = new HashSet<IElement>();

  /**
   * @param graphicPanel - panel the graph is drawn on
   * @param stateName - name of the state
   * @param iconName - name of the state icon
   */
  public StateAdaptor(GraphicPanel graphicPanel, String stateName, String iconName) {
    // Icons are looked up relative to the GraphEditor class. If no resource is found, the action
    // is left without an icon.
    URL u = GraphEditor.class.getResource("utils/icons/" + iconName);
    if (u != null) {
      putValue(Action.SMALL_ICON, new ImageIcon(u));
    }
    putValue(Action.NAME, stateName);
    // getDescription runs here before subclass fields are set, so overrides must not rely on
    // subclass state.
    putValue(Action.SHORT_DESCRIPTION, getDescription());
    myGraphicPanel = graphicPanel;
  }

  protected void selectElement(IElement element) {
    // Null is ignored, so callers can pass a hit-test result straight in.
    if (element != null) {
      mySelectedElements.add(element);
    }
  }
  
  protected void unselectElement(IElement element) {
    // Removing an element that is not selected, or null, changes nothing.
    mySelectedElements.remove(element);
  }

  protected void unselectAllElements() {
    mySelectedElements.clear();
  }

  /**
   * {@inheritDoc}
   */
  public abstract String getDescription();

  /**
   * {@inheritDoc}
   */
  public void drawFakeElements(Graphics g) {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public void actionPerformed(ActionEvent e) {
    // By default a state is activated through the panel. AlgorithmState overrides this to start a
    // run.
    myGraphicPanel.setActiveState(this);
  }


  protected GraphicPanel getGraphicPanel() {
    return myGraphicPanel;
  }

  /**
   * {@inheritDoc}
   */
  public Color getColor(IElement e) {
    // A selected vertex is cyan and others are blue. Any element that is not a vertex is magenta
    // when selected and gray otherwise.
    if (e instanceof IVertex) {
      if (mySelectedElements.contains(e)) {
        return Color.CYAN;
      }
      return Color.BLUE;
    }
    else {
      if (mySelectedElements.contains(e)) {
        return Color.MAGENTA;
      }
      return Color.GRAY;
    }
  }

  /**
   * {@inheritDoc}
   */
  public void mouseClicked(MouseEvent e) {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public void mousePressed(MouseEvent e) {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public void mouseReleased(MouseEvent e) {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public void mouseEntered(MouseEvent e) {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public void mouseExited(MouseEvent e) {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public void mouseDragged(MouseEvent e) {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public void mouseMoved(MouseEvent e) {
    // do nothing
  }
}
