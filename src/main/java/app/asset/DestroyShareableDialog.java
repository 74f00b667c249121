/*
 * Dialog for destroying shareables. A permission check on the destroy service gates it, and
 * perform runs DestroyShareablesAction over the items and the selection.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

public class DestroyShareableDialog extends ListActionDialog {

    public DestroyShareableDialog(Window window, Shareable file, List shares) {
        super(selectionOf(file, shares), window, 400, 260, ListUtils.asList(new PermissionCheck[] {destroyAction()}));
    }
    
    /**
     * The whole list is kept when it already holds the file. Otherwise, including when the list is
     * null, the selection is just that one file.
     */
    public static List selectionOf(Shareable file, List shares) {
        if(shares!=null && shares.contains(file)) {
            return shares;
        } else {
            List selection = new ArrayList(1);
            selection.add(file);
            return selection;
        }
    }
    
    private static PermissionCheck destroyAction() {
        return new ServicePermissionCheck(ShareableServices.destroy);
    }

    @Override
    public String getDescription() {
        return "Destroy this shareable";
    }

    @Override
    public void perform(ActionContext context) {
        context.run(new DestroyShareablesAction(getItems(), getSelection()));
    }

}
