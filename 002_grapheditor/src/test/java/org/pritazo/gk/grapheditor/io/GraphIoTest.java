/*
 * Writes a graph with a GraphWriter, reads it back into a new graph with a GraphReader, and checks
 * that coordinates and edge directions match. It also checks the two ReadGraphException messages,
 * one for content in the wrong format and one for a file that is missing.
 */
package org.pritazo.gk.grapheditor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.pritazo.gk.grapheditor.model.IGraph;
import org.pritazo.gk.grapheditor.model.IVertex;
import org.pritazo.gk.grapheditor.model.impl.GraphFactory;

class GraphIoTest {

    @Test
    void writtenGraphReadsBackWithCoordinatesAndDirections(@TempDir Path dir) throws Exception {
        IGraph graph = GraphFactory.createGraph();
        IVertex a = graph.addVertex(10, 20);
        // A negative x is included to show that it survives the round trip.
        IVertex b = graph.addVertex(-5, 300);
        IVertex c = graph.addVertex(70, 0);
        // Removing a first leaves the list as b, c, then d, so edge ends are numbered by list
        // position, not by the order vertices were made.
        graph.removeVertex(a);
        IVertex d = graph.addVertex(1, 2);
        graph.addEdge(c, b);
        graph.addEdge(b, d);
        graph.addEdge(d, b);
        File file = dir.resolve("g.grf").toFile();
        assertTrue(new GraphWriter(graph).writeGraph(file));
        // A missing parent folder makes writeGraph return false instead of throwing.
        assertFalse(new GraphWriter(graph).writeGraph(dir.resolve("none/g.grf").toFile()));

        IGraph read = GraphFactory.createGraph();
        new GraphReader(file).readGraph(read);
        List<IVertex> v = read.vertices();
        assertEquals(3, v.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(graph.vertices().get(i).getX(), v.get(i).getX());
            assertEquals(graph.vertices().get(i).getY(), v.get(i).getY());
        }
        assertEquals(3, read.edges().size());
        // In list positions b, c, d are 0, 1, 2: c→b becomes 1→0, b→d becomes 0→2, and d→b starts
        // at 2.
        assertSame(v.get(1), read.edges().get(0).getVertexFrom());
        assertSame(v.get(0), read.edges().get(0).getVertexTo());
        assertSame(v.get(0), read.edges().get(1).getVertexFrom());
        assertSame(v.get(2), read.edges().get(1).getVertexTo());
        assertSame(v.get(2), read.edges().get(2).getVertexFrom());
    }

    @Test
    void unreadableFilesRaiseReadGraphException(@TempDir Path dir) throws Exception {
        Path text = Files.writeString(dir.resolve("text.grf"), "not a graph");
        ReadGraphException wrong = assertThrows(ReadGraphException.class,
                () -> new GraphReader(text.toFile()).readGraph(GraphFactory.createGraph()));
        // A file that exists but isn't a graph gives "Wrong format", while a missing file gives
        // "Can't read file".
        assertEquals("Wrong format", wrong.getMessage());
        ReadGraphException missing = assertThrows(ReadGraphException.class,
                () -> new GraphReader(dir.resolve("none.grf").toFile()).readGraph(GraphFactory.createGraph()));
        assertEquals("Can't read file", missing.getMessage());
    }
}
