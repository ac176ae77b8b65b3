/*
 * Each call builds a fresh BreadthFirstSearch over the given graph; the algorithm is offered only
 * when the graph has at least one vertex, since a start vertex has to be chosen from it.
 */
package org.pritazo.gk.grapheditor.algorithms.creators;

import org.pritazo.gk.grapheditor.algorithms.IAlgorithm;
import org.pritazo.gk.grapheditor.algorithms.IAlgorithmCreator;
import org.pritazo.gk.grapheditor.algorithms.impl.BreadthFirstSearch;
import org.pritazo.gk.grapheditor.model.IGraph;

public class BreadthFirstSearchCreator implements IAlgorithmCreator {

	@Override
	public IAlgorithm newAlgorithm(IGraph g) {
		return new BreadthFirstSearch(g);
	}

	@Override
	public String getName() {
		return "Breadth-first search";
	}

	@Override
	public boolean isAlgorithmEnabled(IGraph graph) {
		return ! graph.vertices().isEmpty();
	}
}
