/*
 * Menu of actions for one share, chosen from the state of its access link and from the form items
 * filtered out of the options.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class ShareActionMenu extends ActionMenu {
    public ShareActionMenu(Window window, Shareable share, Result options, boolean restart) {
        super(share);

        AccessLink link = (AccessLink) share.getAccessLink();

        List items = FormItems.filterFormItems(options);
        // A list of exactly one item is replaced by null, so the isEmpty checks below and the
        // destroy dialog see null instead of that list.
        if (ListUtils.isNotEmpty(items) && items.size() == 1) {
            items = null;
        }

        add(new CopyLinkAction(window, share));
        // With restart set, copy-link is the only action this constructor adds.
        if (!restart) {
            if (link.isEnabled() && ListUtils.isEmpty(items)) {
                add(new DisableShareAction(window, share));
            }
            if (!link.isEnabled() && ListUtils.isEmpty(items)) {
                add(new EnableShareAction(window, share));
            }
            add(new DestroyShareableDialog(window, share, items));
            add(new ShareDetailsAction(window, share));
            if (link.isPasswordSet() && ListUtils.isEmpty(items)) {
                add(new RemovePasswordAction(window, share));
            }
        }
    }
}
