/*
 * Callback contract for AssetEventDispatcher, with one method per asset event and a progress
 * report carrying a size and a count.
 */
package app.asset;

public interface AssetEventListener
{
    public void onAdded(Object asset);
    public void onRemoved(Object asset);
    public void onUpdated(Object asset);
    public void onSelected(Object asset);
    public void onCleared();
    public void onProgress(long size,long count);
}
