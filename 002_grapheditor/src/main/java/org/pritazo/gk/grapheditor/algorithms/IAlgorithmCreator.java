/*
 * Builds an algorithm for a graph, says if it applies, names it.
 */
package org.pritazo.gk.grapheditor.algorithms;

import org.pritazo.gk.grapheditor.model.IGraph;

public interface IAlgorithmCreator {

	IAlgorithm newAlgorithm(IGraph graph);

	boolean isAlgorithmEnabled(IGraph graph);

	String getName();
}
