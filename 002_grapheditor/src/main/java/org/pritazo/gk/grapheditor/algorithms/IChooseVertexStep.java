/*
 * A step that also takes a vertex chosen from outside.
 */
package org.pritazo.gk.grapheditor.algorithms;

import org.pritazo.gk.grapheditor.model.IVertex;

public interface IChooseVertexStep extends IStep {

	void setVertex(IVertex vertex);
}
