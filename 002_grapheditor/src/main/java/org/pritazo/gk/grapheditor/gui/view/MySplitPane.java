/*
 * A vertical-split pane that can hide its second component completely, collapsing the divider. It
 * remembers the look-and-feel divider size at construction and restores it when showing the
 * component again.
 */
package org.pritazo.gk.grapheditor.gui.view;

import javax.swing.JSplitPane;

class MySplitPane extends JSplitPane {

    private int myDividerSize;

    public MySplitPane(int newOrientation, boolean newContinuousLayout) {
        super(newOrientation, newContinuousLayout);
        // Weight 1 gives all extra space from resizing to the first (graphic) component.
        setResizeWeight(1);
        myDividerSize = getDividerSize();
    }
    
     void hideTextComponent(){
        getRightComponent().setVisible(false);
        // A zero divider size removes the divider, so the hidden component leaves no visible gap.
        setDividerSize(0);
     }

     void showTextComponent(){
        getRightComponent().setVisible(true);
        setDividerSize(myDividerSize);
        // move the divider by 120 pixels to make room for the text component
        setDividerLocation(getDividerLocation() - 120);
     }
     
}
