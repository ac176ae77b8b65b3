/*
 * Kinds a step reports through getStepType to classify itself.
 */
package org.pritazo.gk.grapheditor.algorithms;

public enum StepType {
	NEXT_BUTTON_STEP, CHOOSING_VERTEX_STEP, FINAL_STEP
}
