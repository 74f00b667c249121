/*
 * Pairs a store name with the time it was created. isExpired turns true once more than 10,000 ms
 * have passed, which makes AssetWriter's caches query the server again.
 */
package app.asset;

public class CachedStore {
    private String store;
    private long timestamp;

    public CachedStore(String store){
        this.store = store;
        this.timestamp = System.currentTimeMillis();
    }

    public String getStore() {
        return store;
    }

    public boolean isExpired(){
        long interval = System.currentTimeMillis() - timestamp;
        if(interval > 10000)
            return true;
        return false;
    }
}
