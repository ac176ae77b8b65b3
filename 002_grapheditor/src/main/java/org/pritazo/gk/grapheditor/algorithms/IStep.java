/*
 * One step of an algorithm: runs, gives its successor, describes itself.
 */
package org.pritazo.gk.grapheditor.algorithms;

public interface IStep {

	void run();

	IStep nextStep();

	StepType getStepType();

	String getBeforeStepDescription();
	String getAfterStepDescription();
}
