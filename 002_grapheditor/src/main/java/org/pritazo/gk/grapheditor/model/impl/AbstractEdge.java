package org.pritazo.gk.grapheditor.model.impl;

import org.pritazo.gk.grapheditor.model.IEdge;
import org.pritazo.gk.grapheditor.model.IVertex;

/**
 * An edge in a graph. It sets two vertices
 * which are connected by this edge.
 */
class AbstractEdge implements IEdge {

    private IVertex myFrom, myTo;

    
    /**
     * Ends are fixed at creation. Null or equal ends are refused earlier by
     * AbstractGraph.canAddEdge, not here.
     */
    public AbstractEdge(IVertex from, IVertex to) {
        myFrom = from;
        myTo = to;
    }


    public IVertex getVertexFrom() {
        return myFrom;
    }

    public IVertex getVertexTo() {
        return myTo;
    }
}
