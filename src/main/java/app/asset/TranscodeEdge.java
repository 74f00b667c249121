/*
 * One directed transcode from a source node key to a target node key, with its description and a
 * parameter form that TranscodeGraph leaves null when the reply has no parameters.
 */
package app.asset;

import arc.gui.form.Form;

public class TranscodeEdge {
    
    private NodeKey from;

    private NodeKey to;

    private String description;

    private Form form;

    final TranscodeGraph owner;

    public TranscodeEdge(TranscodeGraph owner, NodeKey from, NodeKey to,
            String description, Form form) {
        this.owner = owner;
        this.from = from;
        this.to = to;
        this.description = description;
        this.form = form;
    }

    public NodeKey getFrom() {
        return from;
    }

    public NodeKey getTo() {
        return to;
    }

    public Form getForm() {
        return form;
    }
}
