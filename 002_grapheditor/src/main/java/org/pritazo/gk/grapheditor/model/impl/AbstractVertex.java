/*
 * Holds a vertex's fixed name and mutable centre position. move overwrites both coordinates, and
 * toString returns the name, which AbstractGraph.toString prints for vertices and edge endpoints.
 */
package org.pritazo.gk.grapheditor.model.impl;

import org.pritazo.gk.grapheditor.model.IVertex;

/**
 * A vertex in a graph.
 */
class AbstractVertex implements IVertex {
    
    private final String myName;
    private int myX, myY;
    
    
    public AbstractVertex(String name, int x, int y) {
        myName = name;
        myX = x;
        myY = y;
    }


    public int getX() {
        return myX;
    }

    public int getY() {
        return myY;
    }
    
    public void move(int x, int y) {
        myX = x;
        myY = y;
    }
    
    @Override
    public String toString() {
        return myName;
    }


    public String getName() {
        return myName;
    }
}
