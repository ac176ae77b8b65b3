/*
 * Builds the main window around a View: the View sits in the centre, a toolbar of mutually
 * exclusive tool buttons plus a layout button sits on top, and a File, Algorithms and Help menu
 * bar uses actions the View supplies. Size, position, starting tool and directory come from
 * Settings. Window closing is routed to the View's exit action.
 */
package org.pritazo.gk.grapheditor.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.pritazo.gk.grapheditor.gui.view.View;
import org.pritazo.gk.grapheditor.model.IGraph;

public class MainFrame extends JFrame {
	
	private View myView;
	private JToolBar myToolBar;
	private JMenuBar myMenuBar;
	private Action myExitAction;

	public MainFrame(IGraph graph, Settings settings) {
		super("GraphEditor");

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setDefaultLookAndFeelDecorated(false);
		getContentPane().setLayout(new BorderLayout());
		// The View must exist before the toolbar and menu bar are built, because both take their
		// actions from it.
		myView = new View(graph, this);
		getContentPane().add(myView, BorderLayout.CENTER);
		myToolBar = createToolBar(settings);
		getContentPane().add(myToolBar, BorderLayout.NORTH);
		myToolBar.setFloatable(false);
		
		myMenuBar = createMenuBar();
		setJMenuBar(myMenuBar);
		
		setSize(settings.getWidth(), settings.getHeight());
		setLocation(settings.getX(), settings.getY());
		
		myView.setDirectory(settings.getDirectory());
		
		setVisible(true);
		
	}

	private JToolBar createToolBar(Settings settings) {
		JToolBar toolbar = new JToolBar();
		ButtonGroup bg = new ButtonGroup();
		for (Action state : myView.states()) {
			JToggleButton button = new JToggleButton(state);
			// Removes the action's name text from the button face.
			button.setText(null);
			bg.add(button);
			toolbar.add(button);
			// The button whose action name equals the saved state, by default AddVertex, becomes
			// the active state and is clicked so the group shows it selected.
			if (state.getValue(Action.NAME).equals(settings.getState())) {
				myView.getGraphicPanel().setActiveState(state);
				button.doClick();
			}
		}
		toolbar.addSeparator();
		JButton b = new JButton(myView.new ApplyDefaultLayoutAction());
		toolbar.add(b);
		return toolbar;
	}

	private JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();

		JMenu fileMenu = new JMenu("File");

		JMenuItem newi = new JMenuItem(myView.getNewAction());
		JMenuItem open = new JMenuItem(myView.getOpenAction());
		JMenuItem save = new JMenuItem(myView.getSaveAction());
		JMenuItem saveAs = new JMenuItem(myView.new SaveAsAction());
		// Kept for window closing; the menu item gets a separate ExitAction instance.
		myExitAction = myView.new ExitAction();
		JMenuItem exit = new JMenuItem(myView.new ExitAction());
		fileMenu.add(newi);
		fileMenu.add(open);
		fileMenu.addSeparator();
		fileMenu.add(save);
		fileMenu.add(saveAs);
		fileMenu.addSeparator();
		fileMenu.add(exit);
		
		JMenu algorithmsMenu = new JMenu("Algorithms");
		
		for (Action a : myView.algorithms()) {
			JMenuItem item = new JMenuItem(a);
			algorithmsMenu.add(item);
		}
		
		JMenu helpMenu = new JMenu("Help");
		JMenuItem about = new JMenuItem(myView.new AboutAction());
		helpMenu.add(about);

		menuBar.add(fileMenu);
		menuBar.add(algorithmsMenu);
		menuBar.add(helpMenu);

		return menuBar;	
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// Closing events skip the superclass handling, so EXIT_ON_CLOSE is not applied and the
		// exit action alone decides what happens.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			myExitAction.actionPerformed(new ActionEvent(this, 0, null));
		}
		else {
			super.processWindowEvent(e);
		}
	}
}
