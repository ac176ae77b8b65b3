/*
 * Parses an XML file and replays its elements into a caller-supplied graph. readGraph builds the
 * DOM, then hands each direct child of the root to buildGraph in document order. Vertex elements
 * fill the myVertices name map that later edge elements look up, so a vertex must come before any
 * edge that names it.
 */
package org.pritazo.gk.grapheditor.io;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.pritazo.gk.grapheditor.model.IGraph;
import org.pritazo.gk.grapheditor.model.IVertex;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Read a graph structure from an XML file.
 */
public class GraphReader {
    
    private File myFile;
    
    /**
     * Maps the names read from the file to the vertices created for them; it is not cleared
     * between readGraph calls.
     */
    private Map<String, IVertex> myVertices;
    
    public GraphReader(File f) {
        myFile = f;
        myVertices = new HashMap<String, IVertex>();
    }
    
    private void buildGraph(IGraph graph, Node node) {
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            String nodeName = node.getNodeName();
            if (nodeName.equals("vertex")) {
                NamedNodeMap nnm = node.getAttributes();
                // Attributes are read by position, not by name: item 0 is the key, and items 1 and
                // 2 are the coordinates. The graph assigns its own vertex name, so the name from
                // the file lives only in this map.
                IVertex v = graph.addVertex(Integer.parseInt(
                        nnm.item(1).getNodeValue()),
                        Integer.parseInt(nnm.item(2).getNodeValue()));
                myVertices.put(nnm.item(0).getNodeValue(), v);
            }
            else if (nodeName.equals("edge")) {
                NamedNodeMap nnm = node.getAttributes();
                // An unknown name yields null from the map; AbstractGraph.canAddEdge then rejects
                // the pair and no edge is added.
                graph.addEdge(myVertices.get(nnm.item(0).getNodeValue()), myVertices.get(nnm.item(1).getNodeValue()));
            }
        }
    }
    
    public void readGraph(IGraph graph) throws ReadGraphException {
        Document document = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // keep external entities and DTDs out of the parsed document
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            document = builder.parse(myFile);
        }
        catch (ParserConfigurationException pce) {
            // Configuration failures report the same message as parse errors.
            throw new ReadGraphException("Wrong format");
        }
        catch (SAXException se) {
            throw new ReadGraphException("Wrong format");
        }
        catch (IOException ioe) {
            throw new ReadGraphException("Can't read file");
        }
        if (document != null){
            
            Node root = document.getDocumentElement();//get the root
            NodeList children = root.getChildNodes();
            int childNumber = children.getLength();
            for (int i = 0; i < childNumber; i++) {
                // Whitespace text nodes between elements also reach buildGraph, and its
                // element-type check ignores them.
                buildGraph(graph, children.item(i));
            }
        }
    }


}
