/*
 * Starts the editor on the Swing event thread, showing a graph read from .graph.grf in the user's
 * home in a main window built from saved settings.
 */
package org.pritazo.gk.grapheditor;

import java.io.File;

import javax.swing.SwingUtilities;

import org.pritazo.gk.grapheditor.gui.MainFrame;
import org.pritazo.gk.grapheditor.gui.Settings;
import org.pritazo.gk.grapheditor.io.GraphReader;
import org.pritazo.gk.grapheditor.io.ReadGraphException;
import org.pritazo.gk.grapheditor.model.IGraph;
import org.pritazo.gk.grapheditor.model.impl.GraphFactory;

public class GraphEditor {
	public GraphEditor() {
	    myMainFrame = new MainFrame(myGraph, Settings.load());
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new GraphEditor();
			}
		});
	}

	private IGraph loadSavedGraph() {
		IGraph g = GraphFactory.createGraph();
		GraphReader r = new GraphReader(new File(System.getProperty("user.home") + "/.graph.grf"));
		try {
			r.readGraph(g);
		} catch (ReadGraphException e) {
			// We can just skip this if there is no saved graph
		}
		
		return g;
	}

	private MainFrame myMainFrame;
	/**
	 * Field initializers run before the constructor body, so the graph is loaded before MainFrame
	 * receives it; read failures are ignored.
	 */
	private IGraph myGraph = loadSavedGraph();
	
}
