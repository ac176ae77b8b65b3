/*
 * Main editing panel: it holds the GraphicPanel in a split pane above a text panel that starts
 * hidden, owns the tool states and algorithm states, and provides the menu actions. One IViewState
 * is active at a time. setActiveState makes it the panel's only mouse input, and the GraphicPanel
 * asks it for colours and extra drawing. After an edit, GraphicPanel.updateAll marks the graph
 * modified and calls updateAll here, which pushes each action's computed isEnabled so controls
 * follow the modified flag and any running algorithm. myFileName and myDirectory carry the current
 * file and folder across the New, Open and Save actions.
 */
package org.pritazo.gk.grapheditor.gui.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

import org.pritazo.gk.grapheditor.GraphEditor;
import org.pritazo.gk.grapheditor.algorithms.creators.BreadthFirstSearchCreator;
import org.pritazo.gk.grapheditor.gui.MainFrame;
import org.pritazo.gk.grapheditor.gui.Settings;
import org.pritazo.gk.grapheditor.gui.view.states.AddEdgeState;
import org.pritazo.gk.grapheditor.gui.view.states.AddVertexState;
import org.pritazo.gk.grapheditor.gui.view.states.AlgorithmState;
import org.pritazo.gk.grapheditor.gui.view.states.DeleteState;
import org.pritazo.gk.grapheditor.gui.view.states.SelectState;
import org.pritazo.gk.grapheditor.io.GraphReader;
import org.pritazo.gk.grapheditor.io.GraphWriter;
import org.pritazo.gk.grapheditor.io.ReadGraphException;
import org.pritazo.gk.grapheditor.model.IGraph;
import org.pritazo.gk.grapheditor.model.impl.GraphFactory;

/**
 * This class is used for displaying information and receiving input events.
 * This is "View" object os the MVC template
 * 
 */
public class View extends JPanel {

    private MainFrame myMainFrame;
    private GraphicPanel myGraphicPanel;
    private MySplitPane mySplitPane;
    private JPanel myTextPanel;

    /**
     * Null means the graph has no file yet, so Save falls through to the file chooser. Open and
     * saveGraph set it; New and a failed Open clear it.
     */
    private String myFileName = null;
    /**
     * Starting folder for both choosers. Set through setDirectory or by a successful chooser in
     * saveGraph, and stored in the settings on Exit.
     */
    private String myDirectory = null;
    private IViewState myActiveState;
    /**
     * Tool states in order: add vertex, add edge, select, delete.
     */
    private List<Action> myStates = new ArrayList<Action>();
    /**
     * isAlgorithmRunning checks whether the active state is one of these.
     */
    private List<Action> myAlgorithms = new ArrayList<Action>();

    private Action mySaveAction;
    private Action myNewAction;
    private Action myOpenAction;

    /**
     * Constructor
     * 
     * @param graph graph
     * @param mainFrame MainFrame to which apply this View
     */
    public View(IGraph graph, MainFrame mainFrame) {
        super(new BorderLayout());
        myTextPanel = new JPanel();
        myTextPanel.setLayout(new BorderLayout());
        myTextPanel.setVisible(false);

        myGraphicPanel = new GraphicPanel(graph, this);
        myMainFrame = mainFrame;

        // split pane containing graphic panel and text panel
        mySplitPane = new MySplitPane(JSplitPane.VERTICAL_SPLIT, true);
        mySplitPane.setLeftComponent(myGraphicPanel);
        mySplitPane.setRightComponent(myTextPanel);

        // Also collapses the divider, so the hidden text panel leaves no gap.
        mySplitPane.hideTextComponent();
        add(mySplitPane, BorderLayout.CENTER);

        // The add-vertex tool is both the first state and the initial active one.
        IViewState defaultState = new AddVertexState(myGraphicPanel, "AddVertex.gif");
        myStates.add(defaultState);
        myStates.add(new AddEdgeState(myGraphicPanel, "AddEdge.gif"));
        myStates.add(new SelectState(myGraphicPanel, "Select.gif"));
        myStates.add(new DeleteState(myGraphicPanel, "Delete.gif"));
        setActiveState(defaultState);

        myAlgorithms.add(new AlgorithmState(new BreadthFirstSearchCreator(), this));
        // These three must exist before the graphic panel's updateAll below runs, because it
        // reaches updateAll here, which calls setEnabled on each of them.
        mySaveAction = new SaveAction();
        myNewAction = new NewAction();
        myOpenAction = new OpenAction();

        myGraphicPanel.setSize(getMaximumSize());
        myGraphicPanel.updateAll();
        
        this.setVisible(true);
    }

    public GraphicPanel getGraphicPanel() {
        return myGraphicPanel;
    }

    public JPanel getTextPanel() {
        return myTextPanel;
    }

    public void hideTextComponent() {
        mySplitPane.hideTextComponent();
    }

    public void showTextComponent() {
        mySplitPane.showTextComponent();
    }

    public IViewState getActiveState() {
        return myActiveState;
    }

    public void setActiveState(Action state) {

        // The cast throws ClassCastException if the Action is not an IViewState.
        myActiveState = (IViewState) state;
        // Every mouse and motion listener is removed, not only the previous state's, so the panel
        // reacts to the new state alone.
        for (MouseListener ml : myGraphicPanel.getMouseListeners()) {
            myGraphicPanel.removeMouseListener(ml);
        }

        for (MouseMotionListener mml : myGraphicPanel.getMouseMotionListeners()) {
            myGraphicPanel.removeMouseMotionListener(mml);
        }

        myGraphicPanel.addMouseListener(myActiveState);
        myGraphicPanel.addMouseMotionListener(myActiveState);
    }

    public List<Action> states() {
        // Read-only views: callers cannot add or remove states through them.
        return Collections.unmodifiableList(myStates);
    }

    public List<Action> algorithms() {
        return Collections.unmodifiableList(myAlgorithms);
    }

    public void setDirectory(String directory) {
        this.myDirectory = directory;
    }

    private void saveLastGraph() {
        GraphWriter w = new GraphWriter(this.getGraphicPanel().getGraph());
        // On Exit, the current graph is written to .graph.grf in the user's home directory.
        w.writeGraph(new File(System.getProperty("user.home") + "/.graph.grf"));
    }

    private void saveWindowSettings() {
        String state = this.getActiveState().getValue(Action.NAME).toString();
        Settings settings = new Settings(myMainFrame.getX(), myMainFrame.getY(), myMainFrame.getWidth(),
                myMainFrame.getHeight(), state, myDirectory);

        settings.save();
    }

    public void updateAll() {
        for (Action action : myStates) {
            // AbstractAction.setEnabled compares against its stored flag, not the overridden
            // isEnabled. Passing the computed value therefore fires a property change only when it
            // differs, and that change updates the bound buttons and menu items.
            action.setEnabled(action.isEnabled());
        }
        for (Action action : myAlgorithms) {
            action.setEnabled(action.isEnabled());
        }
        mySaveAction.setEnabled(mySaveAction.isEnabled());
        myNewAction.setEnabled(myNewAction.isEnabled());
        myOpenAction.setEnabled(myOpenAction.isEnabled());
    }

    public class NewAction extends AbstractAction {

        public NewAction() {
            putValue(NAME, "New");
        }

        public void actionPerformed(ActionEvent e) {
            // The prompt appears only when modified. Cancel, or Yes followed by a failed or
            // cancelled save, aborts New.
            if (getGraphicPanel().isModified()) {
                if (!saveGraphConfirmDialog()) {
                    return;
                }
            }
            getGraphicPanel().setGraph(GraphFactory.createGraph());
            // updateAll sets the flag to true, so the flag must be cleared after it, not before.
            getGraphicPanel().updateAll();
            getGraphicPanel().setModified(false);
            // Cleared so the next Save asks for a file instead of overwriting the old one.
            myFileName = null;
        }

        @Override
        public boolean isEnabled() {
            // New and Open are disabled while an algorithm runs.
            return !getGraphicPanel().isAlgorithmRunning();
        }
    }

    public class ApplyDefaultLayoutAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        public ApplyDefaultLayoutAction() {
            // The icon is set only when the resource is found; the description is set either way.
            URL u = GraphEditor.class.getResource("utils/icons/defaultlayout.gif");
            if (u != null) {
                putValue(SMALL_ICON, new ImageIcon(u));
            }
            putValue(SHORT_DESCRIPTION, "Apply default layout (vertices will be placed by circle)");
        }

        public void actionPerformed(ActionEvent e) {
            GraphicPanel graphicPanel = getGraphicPanel();
            // Places vertices on a circle centred in the panel, with a radius of 30% of the
            // smaller side. An 800x600 panel gives centre (400,300) and radius 180. Only repaint
            // follows, so the modified flag is left as it was.
            graphicPanel.getGraph().applyDefaultLayout(graphicPanel.getWidth() / 2,
                    graphicPanel.getHeight() / 2, Math.min(graphicPanel.getWidth(), graphicPanel.getHeight()) * 3 / 10);
            graphicPanel.repaint();
        }
    }

    public class OpenAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        public OpenAction() {
            putValue(NAME, "Open...");
            putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        }

        public void actionPerformed(ActionEvent e) {
            if (getGraphicPanel().isModified()) {
                if (!saveGraphConfirmDialog()) {
                    return;
                }
            }
            JFileChooser chooser = new JFileChooser();
            chooser.setVisible(true);
            chooser.setFileFilter(new MyFileFilter());
            // The chooser starts in the remembered folder when one is known.
            if (myDirectory != null) {
                chooser.setCurrentDirectory(new File(myDirectory));
            }
            int result = chooser.showOpenDialog(myMainFrame);
            if (result == JFileChooser.APPROVE_OPTION) {
                // Cleared once a file is chosen, whatever it then reads. A cancelled chooser keeps it.
                getGraphicPanel().setModified(false);
                IGraph graph = GraphFactory.createGraph();
                GraphReader reader = new GraphReader(chooser.getSelectedFile());
                try {
                    reader.readGraph(graph);
                    myFileName = chooser.getSelectedFile().getAbsolutePath();
                } catch (ReadGraphException ex) {
                    // Either way, the graph object is installed below; neither file stays current.
                    myFileName = null;
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
                getGraphicPanel().setGraph(graph);
                // Only repainted: updateAll would mark the graph just read as modified.
                getGraphicPanel().repaint();
            }
            // Runs whether or not a file was chosen, refreshing the enabled states.
            updateAll();
        }

        @Override
        public boolean isEnabled() {
            return !getGraphicPanel().isAlgorithmRunning();
        }
    }

    public class SaveAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        public SaveAction() {
            putValue(NAME, "Save");
            putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        }

        public void actionPerformed(ActionEvent e) {
            // Does nothing when the graph is not modified, matching isEnabled.
            if (getGraphicPanel().isModified()) {
                // A known file is overwritten directly, with no dialog. Otherwise saveGraph asks
                // for one.
                if (myFileName != null) {
                    File f = new File(myFileName);
                    GraphWriter writer = new GraphWriter(getGraphicPanel().getGraph());
                    // The flag is cleared only when the write succeeds, so a failed write keeps
                    // Save enabled.
                    if (writer.writeGraph(f)) {
                        getGraphicPanel().setModified(false);
                    } else {
                        JOptionPane.showMessageDialog(null, "Can't write to this file", "Bad output file",
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    if (saveGraph()){
                        getGraphicPanel().setModified(false);
                    }
                }
                updateAll();
            }
        }

        @Override
        public boolean isEnabled() {
            // Enabled exactly when the panel reports modified, so Save is never enabled for an
            // empty graph.
            return getGraphicPanel().isModified();
        }
    }
    
    public Action getSaveAction(){
        return mySaveAction;
    }
    
    public Action getNewAction(){
        return myNewAction;
    }
    
    public Action getOpenAction(){
        return myOpenAction;
    }

    public class SaveAsAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        public SaveAsAction() {
            putValue(NAME, "Save As...");
        }

        public void actionPerformed(ActionEvent e) {
            // Always shows the chooser, even when the graph is unchanged or already has a file.
            if (saveGraph()) {
                getGraphicPanel().setModified(false);
            }
            updateAll();
        }
    }

    public class ExitAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        public ExitAction() {
            putValue(NAME, "Exit");
            putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.ALT_MASK));
        }

        public void actionPerformed(ActionEvent e) {
            // The graph and the window settings are both written before the JVM exits.
            saveLastGraph();
            saveWindowSettings();
            System.exit(0);
        }
    }

    public class AboutAction extends AbstractAction {

        public AboutAction() {
            putValue(NAME, "About");
        }

        public void actionPerformed(ActionEvent e) {
            JLabel l1 = new JLabel("GraphEditor v0.1");
            // Each label is centred in the vertical BoxLayout.
            l1.setAlignmentX(Component.CENTER_ALIGNMENT);
            JLabel l2 = new JLabel("by John Smith");
            l2.setAlignmentX(Component.CENTER_ALIGNMENT);
            JLabel l3 = new JLabel("AMSE", SwingConstants.CENTER);
            l3.setAlignmentX(Component.CENTER_ALIGNMENT);
            JPanel p = new JPanel();
            BoxLayout bl = new BoxLayout(p, BoxLayout.Y_AXIS);
            p.setLayout(bl);
            p.add(l1);
            p.add(l2);
            p.add(l3);

            JOptionPane.showMessageDialog(null, p, "About", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Returns false for Cancel, and for Yes when the graph isn't saved. No and closing the dialog
     * return true.
     */
    private boolean saveGraphConfirmDialog() {
        int applyChanges = JOptionPane.showConfirmDialog(null, "Graph has been modified. Save changes?",
                "Save Dialog", JOptionPane.YES_NO_CANCEL_OPTION);
        if (applyChanges == JOptionPane.YES_OPTION) {
            if (!saveGraph()) {
                return false;
            }
            // Clears the flag only after a successful save, so the caller can go on without losing
            // changes.
            getGraphicPanel().setModified(false);
        } else if (applyChanges == JOptionPane.CANCEL_OPTION) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when the user approves a file and the graph is written to it. It remembers the
     * file's canonical path and directory for later saves and dialogs.
     */
    private boolean saveGraph() {
        JFileChooser chooser = new JFileChooser();
        chooser.setVisible(true);
        chooser.setFileFilter(new MyFileFilter());
        if (myDirectory != null){
            chooser.setCurrentDirectory(new File(myDirectory));
        }
        if (this.myFileName != null){
            chooser.setSelectedFile(new File(myFileName));
        }
        int result = chooser.showSaveDialog(myMainFrame);
        if (result == JFileChooser.APPROVE_OPTION) {
            File f = null;
            try {
                // The canonical path gets ".grf" appended when missing: "graph" becomes
                // "graph.grf" and "a.txt" becomes "a.txt.grf". myFileName is updated before the
                // write, whether or not the write then succeeds.
                myFileName = chooser.getSelectedFile().getCanonicalPath();
                if (!myFileName.endsWith(".grf")) {
                    myFileName += ".grf";
                }
                f = new File(myFileName);
                // Remembered so the next Open or Save chooser starts in this folder.
                myDirectory = chooser.getCurrentDirectory().getCanonicalPath();

            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, "Can't write to this file", "Bad output file",
                        JOptionPane.ERROR_MESSAGE);
            }
            GraphWriter writer = new GraphWriter(getGraphicPanel().getGraph());
            if (!writer.writeGraph(f)) {
                JOptionPane.showMessageDialog(null, "Can't write to this file", "Bad output file",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            return true;
        }
        return false;
    }

    static class MyFileFilter extends FileFilter {

        @Override
        public boolean accept(File f) {
            // Directories are always shown so the user can navigate. Files are shown only with the
            // exact lowercase ".grf" suffix, so "x.GRF" is hidden.
            if (f.isDirectory()) {
                return true;
            }
            return f.getName().endsWith(".grf");
        }

        @Override
        public String getDescription() {
            return "Graph files (*.grf)";
        }
    }
}
