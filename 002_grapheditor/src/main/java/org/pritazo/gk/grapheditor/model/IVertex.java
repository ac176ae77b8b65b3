package org.pritazo.gk.grapheditor.model;

/**
 * Interface for vertex without any information.
 */
public interface IVertex extends IElement {
    
    /**
     * Get the x-coord of the center of this vertex.
     *
     * @return x-coord of the center of this vertex.
     */
    int getX();
    
    
    /**
     * Get the y-coord of the center of this vertex.
     *
     * @return y-coord of the center of this vertex.
     */
    int getY();

    
    /**
     * Move this vertex to the specified location.
     *
     * @param x new x-coord of the center of this vertex.
     * @param y new y-coord of the center of this vertex.
     */
    void move(int x, int y);
    
    
    /**
     * Return an unique name of this vertex.
     *
     * @return An unique name of this vertex.
     */
    String getName();
}
