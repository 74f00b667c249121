/*
 * Copies a shareable's access link URL to the system clipboard as plain text, then hands a
 * confirmation notice to TaskRunner.
 */
package app.asset;

import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.stage.Window;

public class CopyLinkAction extends AssetAction2 {
    private Window window;

    private Shareable file;
    
    public CopyLinkAction(Window owner, Shareable file) {
        // The empty array means this action carries no permission checks.
        super("Shareable", ListUtils.asList(new PermissionCheck[]{}),
                owner,300,100);
        this.window = owner;
        this.file = file;
    }

    @Override
    public void execute(Continuation context) {
        AccessLink link = (AccessLink)file.getAccessLink();
        
        final Clipboard clipboard = Clipboard.getSystemClipboard();
        final ClipboardContent content = new ClipboardContent();
        content.putString(link.getUrl());
        clipboard.setContent(content);
        // The notice is started only after the clipboard content is set.
        TaskRunner.run(new CopyLinkNotice(this));
    }

    @Override
    public String getLabel() {
        return "Copy Link to Clipboard";
    }

}
