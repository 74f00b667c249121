/*
 * Shows a fixed 300 by 100 dialog saying the shareable link is now on the clipboard.
 */
package app.asset;

class CopyLinkNotice implements Runnable {
    final CopyLinkAction owner;
    CopyLinkNotice(CopyLinkAction owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        DialogService.showMessage("Link Copied", "Shareable link copied to clipboard", 300,100);
    }

}
