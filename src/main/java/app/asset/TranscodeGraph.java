/*
 * Builds a directed transcode graph from a describe reply. Each transcode element becomes an edge
 * between two node keys, with a form built from its parameter definitions. Edges are grouped by
 * source key, and every endpoint key is also recorded in nodes, whose values loadNodes later fills
 * with NodeInfo.
 */
package app.asset;

import arc.gui.form.Form;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TranscodeGraph {
    
    /**
     * Maps each source key to a map of target key to edge.
     */
    private Map transcodes = new HashMap();

    /**
     * Holds every endpoint key; the values stay null until loadNodes delivers the info.
     */
    Map nodes = new HashMap();

    public TranscodeGraph(Response root) {
        List nest = root.elements("transcode");
        for (Iterator i = nest.iterator(); i.hasNext();) {
            Response node = (Response) i.next();
            NodeKey from = new NodeKey(node.getString("from"));
            NodeKey to = new NodeKey(node.getString("to"));
            Form form = null;
            // When there are no parameters, the edge's form stays null.
            Response fnest = node.getChild("parameters");
            if (fnest != null) {
                ElementDefinition def = new ElementDefinition(fnest,
                        "parameter");
                form = buildForm(def);
            }
            addTranscode(new TranscodeEdge(this, from, to, node
                    .getString("description"), form));
        }
    }

    public void addTranscode(TranscodeEdge d) {
        nodes.put(d.getFrom(), null);
        nodes.put(d.getTo(), null);
        Map m = (Map) transcodes.get(d.getFrom());
        if (m==null) {
            m = new HashMap();
            transcodes.put(d.getFrom(), m);
        }
        // A second edge with the same source and target replaces the first one.
        m.put(d.getTo(), d);
    }

    public Map getTargets(NodeKey from) {
        // Returns null for a key with no outgoing edges, including a key that appears only as a
        // target.
        return (Map) transcodes.get(from);
    }

    public Collection getFromNodes() {
        return transcodes.keySet();
    }
    
    public SearchResultFuture loadNodes() {
        return NodeKey.forKeys(nodes.keySet()).load(new NodeListCallback(this));
    }

    private Form buildForm(ElementDefinition def) {
        Form form = new Form();
        for (Iterator i = def.getChildren().iterator(); i.hasNext();) {
            ElementDefinition child = (ElementDefinition) i.next();
            FieldDescriptor fd = new FieldDescriptor(child.getName(), 
                    child.getType(), 
                    child.getDescription(), 
                    child.getDefault(), 
                    child.getDefault(), 
                    child.isRequired(), 
                    child.getDefaultValue());
            FormField ff = new FormField(fd);
            form.addField(ff);
        }
        return form;
    }
}
