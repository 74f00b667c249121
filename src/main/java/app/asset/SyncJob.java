/*
 * Runs one service call on a pooled thread. start hands the job to ThreadPool, and run passes it
 * on to ServerRegistry.execute. execute(ServerConnection) is the step that makes the call through
 * executeService with a JobListener attached; the listener records the job handle for cancel and
 * closes the connection of a cancelled job when it finishes. cancel and disconnect both
 * synchronize on the job.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;

import util.IncompleteImplementationException;

/**
 * Runnable that runs one service call on a pool thread and reports the response to
 * the JobCallback. The setters return this for chaining.
 */
public class SyncJob implements Runnable {

    private String service;
    private String namespace;
    private SyncOptions options;
    private ContentStream query;
    private MimeContent input;
    private ServerConnection connection;
    /**
     * Set by cancel; it is checked before the call starts and again by JobListener when the call
     * finishes.
     */
    public boolean cancelled;
    /**
     * Filled by JobListener.onHandle while the call runs, and cancelled and cleared by cancel.
     */
    JobHandle handle;
    private JobCallback callback;

    public SyncJob(String service){
        this.service = service;
    }

    public SyncJob setNamespace(String namespace){
        this.namespace = namespace;
        return this;
    }

    public SyncJob setOptions(SyncOptions options){
        this.options = options;
        return this;
    }

    public SyncJob setQuery(ContentStream query){
        this.query = query;
        return this;
    }

    /**
     * Sets the input content that the call sends.
     */
    public SyncJob execute(MimeContent input){
        // Only stores the input; nothing is sent until execute(ServerConnection) runs.
        this.input = input;
        return this;
    }

    public SyncJob setCallback(JobCallback callback){
        this.callback = callback;
        return this;
    }

    public void start(){
        // run on a pooled thread
        ThreadPool.execute(this);
    }

    protected boolean handleError(Throwable t){
        // The callback decides the result; with no callback the error counts as not handled.
        if(this.callback != null)
            return callback.onFailure(t);
        return false;
    }

    protected void execute(ServerConnection connection)
            throws HierarchicalId.ExNotHierarchicalId,
            CiteableId.ExNotCiteableId, IncompleteImplementationException {

        // A job cancelled before it starts makes no call and gets no callback.
        if(cancelled)
            return;

        // Kept so that disconnect can close it after a cancel.
        this.connection = connection;
        JobListener listener = new JobListener(this);
        RequestCallbacks callbacks = new RequestCallbacks();
        callbacks.addObserver(listener);

        // Blocks until the service returns, and an exception from onSuccess reaches the caller of
        // this method.
        Response response = this.connection.executeService(null, service, namespace, options, input, query, callbacks);

        if(callback != null){
            callback.onSuccess(response);
        }
    }

    synchronized void disconnect(){
        // Close errors are printed and the connection is cleared anyway, so a second call does
        // nothing.
        if(connection != null){
            try{
                connection.close();
            }catch (Throwable t){
                t.printStackTrace();
            }finally {
                connection = null;
            }
        }
    }

    public synchronized void cancel(){
        // The flag is set first, so a job that has not started yet stops at its cancelled check;
        // the handle is cancelled once and then dropped.
        this.cancelled = true;
        if(handle != null){
            try{
                handle.cancel();
            }catch (Throwable t){
                t.printStackTrace();
            }finally{
                handle = null;
            }
        }
    }

    @Override
    public void run() {
        // Hands the job itself on, so ServerRegistry decides which connection
        // execute(ServerConnection) gets.
        ServerRegistry.execute(this);
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
