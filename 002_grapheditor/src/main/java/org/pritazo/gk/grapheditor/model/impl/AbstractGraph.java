/*
 * Stores a directed graph as two ArrayLists and hands out read-only views of them. Vertices get
 * generated names from a counter, and each new edge is checked against the existing list before
 * insertion. Removing a vertex first drops every edge touching it, so no edge refers to a removed
 * vertex.
 */
package org.pritazo.gk.grapheditor.model.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.pritazo.gk.grapheditor.model.IEdge;
import org.pritazo.gk.grapheditor.model.IGraph;
import org.pritazo.gk.grapheditor.model.IVertex;

/**
 * Graph structure. It determines a graph through a list of vertices
 * and a list of edges for it.
 */
class AbstractGraph implements IGraph {

    private List<IVertex> myVertexList;
    private List<IEdge> myEdgeList;
    /**
     * Only ever increases, so a name like Vertex3 is not reused after that vertex is removed.
     */
    private int myVertexCounter;
    

    public AbstractGraph() {
        myVertexList = new ArrayList<IVertex>();
        myEdgeList = new ArrayList<IEdge>();
        myVertexCounter = 0;
    }


    public List<IVertex> vertices() {
        return Collections.unmodifiableList(myVertexList);
    }
    
    
    public List<IEdge> edges() {
        return Collections.unmodifiableList(myEdgeList);
    }

    
    public IVertex addVertex(int x, int y) {
        IVertex v = new AbstractVertex("Vertex" + myVertexCounter++, x, y);
        myVertexList.add(v);
        return v;
    }
    
    
    public IEdge addEdge(IVertex from, IVertex to) {
        if (!canAddEdge(from, to))
            return null;
        IEdge e = new AbstractEdge(from, to);
        myEdgeList.add(e);
        return e;
    }


    public boolean canAddEdge(IVertex from, IVertex to) {
        // Self-loops and null endpoints are refused. Duplicates are matched by identity and
        // direction, so A to B blocks a second A to B but still allows B to A.
        if ((from == null) || (to == null) || (from == to))
            return false;
        for (IEdge e : myEdgeList)
            if ((e.getVertexFrom() == from) && (e.getVertexTo() == to))
                return false;
        return true;
    }


    public void removeVertex(IVertex v) {
        // The iterator's remove is used so edges can be deleted during the scan without a
        // ConcurrentModificationException.
        for (Iterator<IEdge> it = myEdgeList.iterator(); it.hasNext(); ) {
            IEdge e = it.next();
            if ((e.getVertexFrom() == v) || (e.getVertexTo() == v))
                it.remove();
        }
        myVertexList.remove(v);
    }

    
    public void removeEdge(IEdge e) {
        myEdgeList.remove(e);
    }


    public void applyDefaultLayout(int cx, int cy, int r) {
        int n = myVertexList.size();
        if (n == 0)
            return;
        if (n == 1) {
            myVertexList.get(0).move(cx, cy);
        }
        else {
        int i = 0;
        for (IVertex v : myVertexList) {
            // Vertices go clockwise from the top of the circle when y grows downward. With n = 4,
            // r = 100 and centre (200, 200), the points are (200, 100), (300, 200), (200, 300) and
            // (100, 200). The int cast truncates toward zero.
            double alpha = 2 * Math.PI * i / n;
            int x = cx + (int)(r*Math.sin(alpha));
            int y = cy - (int)(r*Math.cos(alpha));
            v.move(x, y);
            i++;
        }
        }
    }
    
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(myVertexList.size());
        for (IVertex v : myVertexList) {
            sb.append('\n');
            sb.append(v);
            sb.append(' ');
            sb.append(v.getX());
            sb.append(' ');
            sb.append(v.getY());
        }
        for (IEdge edge : edges()) {
            sb.append("\nEdge: ");
            sb.append(edge.getVertexFrom());
            sb.append(" -> ");
            sb.append(edge.getVertexTo());
        }
        return sb.toString();
    }
}
