package org.pritazo.gk.grapheditor.model;

import java.util.List;

/**
 * Interface for a graph structure.
 */
public interface IGraph {
    
    /**
     * Create a new vertex on the specified position.
     *
     * @param x vertex x-coord.
     * @param y vertex y-coord.
     * @return A new newly created vertex.
     */
    IVertex addVertex(int x, int y);
    
    
    /**
     * Delete the specified vertex. All edges connected to
     * this vertex will be automatically deleted.
     *
     * @param v specified vertex.
     */
    void removeVertex(IVertex v);
    
    
    /**
     * Return the list of vertices in this graph.
     *
     * @return Immutable list of vertices in this graph.
     */
    List<IVertex> vertices();
    
    
    /**
     * Create a new edge with the specified source and destination.
     *
     * @param from source vertex.
     * @param to destination vertex.
     * @return Newly created edge, or null if it can't be added.
     */
    IEdge addEdge(IVertex from, IVertex to);
    
    
    /**
     * Whether there can be added an edge between these two vertices.
     *
     * @param from source vertex.
     * @param to destination vertex.
     * @return If a new edge can be added.
     */
    boolean canAddEdge(IVertex from, IVertex to);
    
    
    /**
     * Delete the specified edge.
     *
     * @param e specified edge.
     */
    void removeEdge(IEdge e);
    
    
    /**
     * Return the edge list of this graph.
     *
     * @return Immutable list of edges in this graph.
     */
    List<IEdge> edges();
    
    
    /**
     * Apply a default layout to this graph. In this layout all vertices
     * are placed to a (imaginary) circle on the specified coords.
     *
     * @param cx center's x coord.
     * @param cy center's y coord.
     * @param r radius of the layout.
     */
    void applyDefaultLayout(int cx, int cy, int r);
}
