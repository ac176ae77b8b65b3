/*
 * Runs breadth-first search one visible step at a time, following edges only in their from-to
 * direction. The inner step classes share the outer lists and queue, and the constructor chains
 * them: choose start, then take next, mark neighbours, enqueue, and back to take next. setVertex
 * on the first step must seed the queue before advancing, or the first poll yields null. getColor
 * derives each colour purely from list membership.
 */
package org.pritazo.gk.grapheditor.algorithms.impl;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.pritazo.gk.grapheditor.algorithms.IAlgorithm;
import org.pritazo.gk.grapheditor.algorithms.IChooseVertexStep;
import org.pritazo.gk.grapheditor.algorithms.IStep;
import org.pritazo.gk.grapheditor.algorithms.StepType;
import org.pritazo.gk.grapheditor.model.IEdge;
import org.pritazo.gk.grapheditor.model.IElement;
import org.pritazo.gk.grapheditor.model.IGraph;
import org.pritazo.gk.grapheditor.model.IVertex;

public class BreadthFirstSearch implements IAlgorithm {

	private IGraph myGraph;

	/**
	 * Vertices drawn red: the vertex just taken from the queue, then, after neighbour selection,
	 * its newly found neighbours.
	 */
	private List<IVertex> myActiveVertices = new ArrayList<IVertex>();
	/**
	 * Vertices whose outgoing edges have been examined; drawn black.
	 */
	private List<IVertex> myVisitedVertices = new ArrayList<IVertex>();
	/**
	 * Mirrors the queue's contents so queued vertices can be drawn gray.
	 */
	private List<IVertex> myDelayedVertices = new ArrayList<IVertex>();
	/**
	 * Outgoing edges of the current vertex, drawn gray until the enqueue step clears them.
	 */
	private List<IEdge> myActiveEdges = new ArrayList<IEdge>();
	private Queue<IVertex> myQueue = new LinkedList<IVertex>();
	private IVertex myCurrentVertex;

	class ChooseNextVertexStep implements IStep {

		@Override
		public void run() {
			myCurrentVertex = myQueue.poll();
			// The polled vertex leaves the gray set and turns red.
			myDelayedVertices.remove(myCurrentVertex);
			myActiveVertices.add(myCurrentVertex);
		}

		@Override
		public IStep nextStep() {
			return myNextStep;
		}

		IStep myNextStep;
		
		public void setNextStep(IStep nextStep) {
			myNextStep = nextStep;
		}

		@Override
		public StepType getStepType() {
			// Example, edge A to B, start A: after B is taken and expanded with no outgoing edges,
			// queue and active list are empty, so this reports FINAL_STEP.
			return (myQueue.isEmpty() && myActiveVertices.isEmpty()) ? 
					StepType.FINAL_STEP : StepType.NEXT_BUTTON_STEP;
		}

		@Override
		public String getAfterStepDescription() {
			return "1. We take the first vertex from our queue (vertices with gray color).\n"
					+ "It becomes red.\n";
		}

		@Override
		public String getBeforeStepDescription() {
			if (getStepType() == StepType.FINAL_STEP) {
				return "Now the queue is empty and all accessible vertices are visited (became black).\n" +
						"Algorithm is finished.";
			}
			return "";
		}
	}
	
	class SelectAdjacentVerticesStep implements IStep {

		@Override
		public void run() {
			// Takes the current vertex out of red; the list is reused for its new neighbours.
			myActiveVertices.clear();
			// Marked visited before scanning, so a self-loop never re-adds the current vertex.
			myVisitedVertices.add(myCurrentVertex);
			for (IEdge edge : myGraph.edges()) {
				// Only edges leaving the current vertex are followed, compared by reference, so
				// the search respects edge direction.
				if (edge.getVertexFrom() == myCurrentVertex) {
					myActiveEdges.add(edge);
					IVertex to = edge.getVertexTo();
					// Only targets neither visited nor already waiting in the queue become red;
					// the edge is highlighted either way.
					if (! myVisitedVertices.contains(to) && ! myQueue.contains(to)) {
						myActiveVertices.add(to);
					}
				}
			}
		}

		@Override
		public IStep nextStep() {
			return myNextStep;
		}

		IStep myNextStep;
		public void setNextStep(IStep nextStep) {
			myNextStep = nextStep;
		}

		@Override
		public StepType getStepType() {
			return StepType.NEXT_BUTTON_STEP;
		}

		@Override
		public String getAfterStepDescription() {
			return "2. Now we should find all vertices adjacent to active.\n"
					+ "The edges that lead us to such vertices becomes black.\n";
		}

		@Override
		public String getBeforeStepDescription() {
			return "";
		}
	}

	class AddVerticesToQueueStep implements IStep {

		@Override
		public void run() {
			// Queue and delayed list receive the same vertices so the gray set keeps matching the
			// queue.
			myDelayedVertices.addAll(myActiveVertices);
			myQueue.addAll(myActiveVertices);
			myActiveVertices.clear();
			myActiveEdges.clear();
		}

		@Override
		public IStep nextStep() {
			return myNextStep;
		}

		IStep myNextStep;
		public void setNextStep(IStep nextStep) {
			myNextStep = nextStep;
		}

		@Override
		public StepType getStepType() {
			return StepType.NEXT_BUTTON_STEP;
		}

		@Override
		public String getAfterStepDescription() {
			return "3. All vertices are incident to active vertex we added to queue.\n"
					+ "They becomes gray.\n"
					+ "So we should repeat this procedure, while our queue isn't empty. \n"
					+ "..........\n";
		}

		@Override
		public String getBeforeStepDescription() {
			return "";
		}

	}

	class ChooseStartVertexStep implements IChooseVertexStep {
		@Override
		public String getAfterStepDescription() {
			return "";
		}

		@Override
		public StepType getStepType() {
			return StepType.CHOOSING_VERTEX_STEP;
		}

		public IStep nextStep() {
			return myNextStep;
		}

		/**
		 * Nothing to do here; setVertex does the set-up when the start vertex is chosen.
		 */
		public void run() {

		}
		IStep myNextStep;
		public void setNextStep(IStep step) {
			myNextStep = step;
		}
		public void setVertex(IVertex v) {
			// Clears the colour lists and seeds the queue and gray set with the start vertex v.
			myActiveEdges.clear();
			myActiveVertices.clear();
			myDelayedVertices.clear();
			myVisitedVertices.clear();
			myDelayedVertices.add(v);
			myCurrentVertex = v;
			myQueue.add(v);
		}
		@Override
		public String getBeforeStepDescription() {
			return "Please, choose a start vertex...\n";
		}
	}

	private IStep myFirstStep;

	public BreadthFirstSearch(IGraph graph) {
		myGraph = graph;
		ChooseStartVertexStep chooseStartVertex = new ChooseStartVertexStep();
		ChooseNextVertexStep chooseNextVertex = new ChooseNextVertexStep();
		SelectAdjacentVerticesStep selectAdjacentVertices = new SelectAdjacentVerticesStep();
		AddVerticesToQueueStep addVerticesToQueue = new AddVerticesToQueueStep();
		chooseStartVertex.setNextStep(chooseNextVertex);
		chooseNextVertex.setNextStep(selectAdjacentVertices);
		selectAdjacentVertices.setNextStep(addVerticesToQueue);
		// The last link points back to take-next, so the chain is a cycle; stopping depends on the
		// caller honouring FINAL_STEP.
		addVerticesToQueue.setNextStep(chooseNextVertex);
		myFirstStep = chooseStartVertex;
	}

	@Override
	public IStep getFirstStep() {
		return myFirstStep;
	}
	
	@Override
	public Color getColor(IElement e) {
		// Order gives precedence: red beats gray beats black, and anything in no list, or a
		// non-vertex that is not an active edge, is light gray.
		if (e instanceof IVertex) {
			if (myActiveVertices.contains(e)) return Color.RED;
			if (myDelayedVertices.contains(e)) return Color.GRAY;
			if (myVisitedVertices.contains(e)) return Color.BLACK;
		} else {
			if (myActiveEdges.contains(e)) return Color.GRAY;
		}
		return Color.LIGHT_GRAY;
	}

	@Override
	public String getDescription() {
		return "Breadth-first search algorithm traverses a graph, using a queue.\n"
			+ "First you should choose the start vertex, it will be the first vertex in our queue.\n";
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Active vertices: \n");
		for (IVertex v : myActiveVertices) {
			sb.append(v.getName());
			sb.append("\n");
		}
		sb.append("Active edges: \n");
		for (IEdge e : myActiveEdges) {
			sb.append(e.getVertexFrom().getName());
			sb.append(" ");
			sb.append(e.getVertexTo().getName());
			sb.append("\n");
		}
		sb.append("Delayed vertices: \n");
		for (IVertex v : myDelayedVertices) {
			sb.append(v.getName());
			sb.append("\n");
		}
		sb.append("Visited vertices: \n");
		for (IVertex v : myVisitedVertices) {
			sb.append(v.getName());
			sb.append("\n");
		}
		return sb.toString();
	}

}
