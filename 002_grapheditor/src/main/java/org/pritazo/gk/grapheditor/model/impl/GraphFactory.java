/*
 * Creates graphs through the static createGraph, exposing the package-private AbstractGraph only
 * as an IGraph.
 */
package org.pritazo.gk.grapheditor.model.impl;

import org.pritazo.gk.grapheditor.model.IGraph;

/**
 * Factory for creating graphs.
 */
public class GraphFactory {
    
    private GraphFactory() {
    }


    public static IGraph createGraph() {
        return new AbstractGraph();
    }
}
