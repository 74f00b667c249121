/*
 * Abstract LayoutBlock with a pattern matching $ followed by word characters, slashes, colons,
 * hyphens or dots.
 */
package app.asset;

import arc.mf.model.asset.model.LayoutBlock;

import java.util.regex.Pattern;

public abstract class VariableLayoutBlock extends LayoutBlock {
    private static final Pattern variablePattern = Pattern
            .compile("(\\$[\\w/:\\-\\.]+)");

}
