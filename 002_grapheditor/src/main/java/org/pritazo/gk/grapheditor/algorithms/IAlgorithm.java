/*
 * Stepwise algorithm: supplies its first step, a description and element colours.
 */
package org.pritazo.gk.grapheditor.algorithms;

import java.awt.Color;

import org.pritazo.gk.grapheditor.model.IElement;

public interface IAlgorithm {

	IStep getFirstStep();

	String getDescription();
	Color getColor(IElement element);
}
