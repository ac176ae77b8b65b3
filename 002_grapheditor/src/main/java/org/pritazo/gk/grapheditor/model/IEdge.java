package org.pritazo.gk.grapheditor.model;

/**
 * Interface for an edge in a graph.
 */
public interface IEdge extends IElement {

    /**
     * Get the source vertex of this edge.
     *
     * @return source vertex.
     */
    IVertex getVertexFrom();


    /**
     * Get the destination vertex of this edge.
     *
     * @return destination vertex.
     */

    IVertex getVertexTo();
}
