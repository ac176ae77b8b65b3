package org.pritazo.gk.grapheditor.io;

/**
 * Thrown when an error occured while reading graph from a file.
 */
public class ReadGraphException extends Exception {

    public ReadGraphException() {
        super();
    }

    /**
     * GraphReader passes a short message naming the kind of failure.
     */
    public ReadGraphException(String message) {
        super(message);
    }
}
