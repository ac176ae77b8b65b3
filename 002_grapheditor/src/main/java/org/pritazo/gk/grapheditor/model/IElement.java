package org.pritazo.gk.grapheditor.model;

/**
 * Interface for element of a graph.
 */
public interface IElement {
}
