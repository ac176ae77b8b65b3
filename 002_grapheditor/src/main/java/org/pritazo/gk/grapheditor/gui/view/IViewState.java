package org.pritazo.gk.grapheditor.gui.view;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.event.MouseInputListener;

import org.pritazo.gk.grapheditor.model.IElement;

/**
 * Interface which adjoin interfaces Action and MouseInputListener.
 */
public interface IViewState extends Action, MouseInputListener {

    /**
     * Draws objects, which should be drawn only "around" real program work. For
     * example, selection rectangle.
     * 
     * @param g graphics object
     */
    void drawFakeElements(Graphics g);

    /**
     * Method which specify color of element.
     * 
     * @param element element
     * @return color of element
     */
    Color getColor(IElement element);
}
