/*
 * Serialises a graph to XML in two steps: the constructor copies the current vertices and edges
 * into a DOM document, and writeGraph streams that document to a file. Changes made to the graph
 * after construction are not seen by writeGraph.
 */
package org.pritazo.gk.grapheditor.io;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.pritazo.gk.grapheditor.model.IEdge;
import org.pritazo.gk.grapheditor.model.IGraph;
import org.pritazo.gk.grapheditor.model.IVertex;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Convert a graph structure into an XML format and write it to
 * a file.
 */
public class GraphWriter {
    
    /**
     * Snapshot of the graph taken in the constructor; writeGraph can be called repeatedly to write
     * it to several files.
     */
    private Document myDocument;
    
    public GraphWriter(IGraph g) {
        DocumentBuilder builder = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            builder = dbf.newDocumentBuilder();
        }
        catch (ParserConfigurationException pce) {
        }
        Document document = builder.newDocument();
        Node root = document.createElement("graph");
        
        // All vertex elements are written before any edge element, which GraphReader relies on to
        // resolve edge endpoints by name.
        for (IVertex v : g.vertices()) {
            Element e = document.createElement("vertex");
            root.appendChild(e);
            e.setAttribute("name", v.getName());
            e.setAttribute("x", Integer.toString(v.getX()));
            e.setAttribute("y", Integer.toString(v.getY()));
        }
        
        for (IEdge edge : g.edges()) {
            Element e = document.createElement("edge");
            root.appendChild(e);
            // Endpoints are stored as vertex names, e.g. from="Vertex0" to="Vertex2", matching the
            // name attributes written above.
            e.setAttribute("from", edge.getVertexFrom().getName());
            e.setAttribute("to", edge.getVertexTo().getName());
        }
        document.appendChild(root);
        myDocument = document;
    }
    
    
    /**
     * Returns false when the file can't be written, e.g. in a folder that is missing or read-only.
     */
    public boolean writeGraph(File f) {
        try {
            
            Source source = new DOMSource(myDocument);
            Result result = new StreamResult(f);
            
            TransformerFactory tf = TransformerFactory.newInstance();
            // The indent-number attribute and the INDENT property together give two-space
            // indentation of nested elements.
            tf.setAttribute("indent-number", 2);
            Transformer t = tf.newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(source, result);
            return true;
        }
        catch (TransformerConfigurationException e) {
        }
        catch (TransformerException e) {
        }
        return false;
    }
}
