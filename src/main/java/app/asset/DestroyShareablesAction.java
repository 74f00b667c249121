package app.asset;

import java.util.Iterator;
import java.util.List;

public class DestroyShareablesAction extends ItemsAction {
    
    public DestroyShareablesAction(List items, List selection) {
        super(items, selection);
    }

    @Override
    public void execute(BooleanCallback cb) {
        // Each item's link is destroyed on its own, so cb is called once per item rather than once
        // in total.
        for (Iterator i = getItems().iterator(); i.hasNext();) {
            AbstractQueryService item = (AbstractQueryService) i.next();
            ((AccessLink)item.getAccessLink()).destroy(new DestroyItemCallback(this, item, cb));
        }
    }
}
