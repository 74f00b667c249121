/*
 * Holds an asset action's name, label, instructions, definition element and abort flag read from a
 * Response. Its usage values decide whether it applies to one asset or to a whole collection.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;

public class AssetAction {
    private String name;

    private String label;

    private String instructions;

    private Response definition;

    private boolean canAbort;

    private boolean standalone = true;

    public AssetAction(final Response r) {
        name = r.value("name");
        label = r.value("label");

        instructions = r.value("instructions");

        definition = r.element("definition");

        canAbort = r.getBoolean("can-abort", false);

        // Is this a standalone or a collection wide action
        final Collection usages = r.values("usage");
        // With no usage values the action stays standalone.
        if (usages == null) return;
        final Iterator it = usages.iterator();
        while (it.hasNext()) {
            final String v = (String) it.next();
            // Any usage equal to "collection" makes the action collection-wide; for example,
            // usages [asset, collection] make isStandalone() false.
            if (v.equals("collection")) {
                standalone = false;
                return;
            }
        }
    }

    public boolean isStandalone() {
        return standalone;
    }
}
