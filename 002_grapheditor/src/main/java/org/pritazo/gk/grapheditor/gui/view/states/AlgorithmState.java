/*
 * Runs a graph algorithm step by step inside the view. Activating it builds a fresh algorithm on
 * the current graph, makes this the view's active state, disables the other actions and shows a
 * text log with Next and Cancel buttons. A step advances either through Next or, for a
 * vertex-choosing step, through a click on a vertex; nextStep runs the current step, logs its
 * result and moves on. Reaching the final step or pressing Cancel restores the previous state and
 * hides the log. myCurrentStep is the cursor every handler and getColor reads, so actionPerformed
 * has to set it first.
 */
package org.pritazo.gk.grapheditor.gui.view.states;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import org.pritazo.gk.grapheditor.algorithms.IAlgorithm;
import org.pritazo.gk.grapheditor.algorithms.IAlgorithmCreator;
import org.pritazo.gk.grapheditor.algorithms.IChooseVertexStep;
import org.pritazo.gk.grapheditor.algorithms.IStep;
import org.pritazo.gk.grapheditor.algorithms.StepType;
import org.pritazo.gk.grapheditor.gui.view.GraphicPanel;
import org.pritazo.gk.grapheditor.gui.view.View;
import org.pritazo.gk.grapheditor.model.IElement;
import org.pritazo.gk.grapheditor.model.IVertex;

/**
 * State which runs an algorithm step by step
 */
public class AlgorithmState extends StateAdaptor {
  /**
   * Factory that yields a new algorithm per run and, in isEnabled, decides whether the graph suits
   * it.
   */
  private IAlgorithmCreator myAlgorithmCreator;
  private IAlgorithm myAlgorithm;
  private IStep myCurrentStep;
  private GraphicPanel myGraphicPanel;
  private View myView;
  /**
   * The state that was active when the run began, restored on finish or cancel.
   */
  private Action myPrevActiveState;
  private JButton myNextButton;
  private JButton myCancelButton;
  private JPanel myButtonPanel;
  private JScrollPane myPane;
  private JTextArea myTextArea;


  /**
   * @param creator - factory for creating algorithm
   * @param view - view
   */
  public AlgorithmState(IAlgorithmCreator creator, View view) {
    super(view.getGraphicPanel(), "Algorithm", null);
    myGraphicPanel = view.getGraphicPanel();
    myView = view;
    myAlgorithmCreator = creator;
    myNextButton = new JButton(new NextStepAction());
    myCancelButton = new JButton(new CancelAlgorithmAction());
    myButtonPanel = new JPanel();
    myButtonPanel.setLayout(new FlowLayout());
    myButtonPanel.add(myNextButton);
    myButtonPanel.add(myCancelButton);

    myTextArea = new JTextArea();
    myTextArea.setEditable(false);
    myTextArea.setFont(new Font("Verdana", Font.PLAIN, 10));
    myTextArea.setLineWrap(false);
    myPane = new JScrollPane(myTextArea);
    myPane.setAutoscrolls(true);
    // The log and buttons are added to the view's text panel once, here; each run only shows or
    // hides that panel.
    myView.getTextPanel().add(myPane);
    myView.getTextPanel().add(myButtonPanel, BorderLayout.SOUTH);
    
    // Replaces the "Algorithm" name set by the superclass with the creator's name, so each
    // algorithm's action carries its own label.
    putValue(Action.NAME, myAlgorithmCreator.getName());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // A new algorithm object for each run, so nothing from an earlier or cancelled run is reused.
    myAlgorithm = myAlgorithmCreator.newAlgorithm(myGraphicPanel.getGraph());
    myCurrentStep = myAlgorithm.getFirstStep();
    myPrevActiveState = myView.getActiveState();
    myView.setActiveState(this);
    // All states, algorithms, New and Open are turned off so the graph cannot be changed or
    // replaced during a run: they report disabled while this state is active, and setEnabled
    // tells their buttons and menu items.
    for (Action a : myView.states()) {
      a.setEnabled(false);
    }
    for (Action a : myView.algorithms()) {
      a.setEnabled(false);
    }
    myView.getNewAction().setEnabled(false);
    myView.getOpenAction().setEnabled(false);
    
    myNextButton.setText("Next>>");
    myNextButton.setVisible(true);
    myView.showTextComponent();
    myView.validate();
    myView.repaint();

    // setText rather than appending clears the log left by any previous run.
    myTextArea.setText(myAlgorithm.getDescription() + myCurrentStep.getBeforeStepDescription());
    setStep(myCurrentStep);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDescription() {
    return "Run algorithm";
  }

  
  private void setStep(IStep step) {
    myCurrentStep = step;
    // NEXT_BUTTON_STEP enables Next; CHOOSING_VERTEX_STEP disables it so that only a click on a
    // vertex, through mousePressed, can advance; FINAL_STEP ends the run.
    switch (myCurrentStep.getStepType()) {
      case NEXT_BUTTON_STEP:
        myNextButton.setEnabled(true);
        break;
      case CHOOSING_VERTEX_STEP:
        myNextButton.setEnabled(false);
        break;
      case FINAL_STEP:
        myView.setActiveState(myPrevActiveState);
        myView.hideTextComponent();
        myView.validate();
        myView.repaint();
        // The modified flag is kept across updateAll, so finishing a run leaves it as it was, and
        // the actions are refreshed again to match it.
        boolean isModified = myGraphicPanel.isModified();
        myGraphicPanel.updateAll();
        myGraphicPanel.setModified(isModified);
        myView.updateAll();
        break;
      default:
        break;
    }
  }

  private void nextStep() {
    myCurrentStep.run();
    myTextArea.setText(myTextArea.getText() + myCurrentStep.getAfterStepDescription());
    myGraphicPanel.repaint();
    setStep(myCurrentStep.nextStep());
    // Looks one step ahead: when the step after the new one is final, the button reads Finish and
    // that final step's text is logged now, because setStep ends the run as soon as the final step
    // is reached.
    if (myCurrentStep.nextStep().getStepType() == StepType.FINAL_STEP) {
      myNextButton.setText("Finish");
      myTextArea.setText(myTextArea.getText() + myCurrentStep.nextStep().getBeforeStepDescription());
    }
    else {
      myTextArea.setText(myTextArea.getText() + "Please click \"Next\" to continue." + "\n");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Color getColor(IElement e) {
    // While a vertex is being chosen, the hover highlight kept by selectElement is drawn;
    // otherwise the algorithm decides every colour.
    if (myCurrentStep.getStepType() == StepType.CHOOSING_VERTEX_STEP) {
      return super.getColor(e);
    }
    return myAlgorithm.getColor(e);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEnabled() {
    return !myGraphicPanel.isAlgorithmRunning()
        && myAlgorithmCreator.isAlgorithmEnabled(myGraphicPanel.getGraph());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mousePressed(MouseEvent e) {
    IVertex v;
    // Clicks count only during a vertex-choosing step and only on a vertex; empty space is
    // ignored. The vertex is handed to the step when it implements IChooseVertexStep, then the run
    // advances as Next would.
    if (myCurrentStep.getStepType() == StepType.CHOOSING_VERTEX_STEP) {
      if ((v = getGraphicPanel().getVertex(e.getX(), e.getY())) != null) {
        unselectAllElements();
        if (myCurrentStep instanceof IChooseVertexStep) {
          IChooseVertexStep step = (IChooseVertexStep)myCurrentStep;
          step.setVertex(v);
        }
        nextStep(); 
      }
    }
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseMoved(MouseEvent e) {
    // During a vertex-choosing step, highlights just the vertex under the cursor and clears the
    // previous highlight on every move.
    if (myCurrentStep.getStepType() == StepType.CHOOSING_VERTEX_STEP) {
      unselectAllElements();
      IVertex vertex;
      if ((vertex = getGraphicPanel().getVertex(e.getX(), e.getY())) != null) {
        selectElement(vertex);
      }
      getGraphicPanel().repaint();
    }
  }

  
  class NextStepAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    public NextStepAction() {
      putValue(NAME, "Next>>");
      // Alt+X triggers Next from the keyboard.
      putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.ALT_MASK));
    }
    
    public void actionPerformed(ActionEvent e) {
      nextStep();
    }
  }
  
  class CancelAlgorithmAction extends AbstractAction {
    public CancelAlgorithmAction() {
      putValue(NAME, "Cancel");
    }
    
    public void actionPerformed(ActionEvent e) {
      myView.setActiveState(myPrevActiveState);
      myView.hideTextComponent();
      myView.validate();
      myView.repaint();
      // As with the final step, the modified flag is kept across updateAll, so abandoning a run
      // leaves it unchanged.
      boolean isModified = myGraphicPanel.isModified();
      myGraphicPanel.updateAll();
      myGraphicPanel.setModified(isModified);
      myView.updateAll();
    }
  }
}
