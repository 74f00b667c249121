/*
 * Reuses worker threads. execute pops an idle PoolWorker from a stack, or starts a new thread
 * named with a counter that goes up each time, and assigns the task to it; workers push themselves
 * back once each task is done. The stack and the counter are guarded by the class lock.
 */
package app.asset;

import java.util.Stack;

public class ThreadPool {

    private static Stack idleThreads = new Stack();
    private static int threadCounter = 0;

    public static void execute(Runnable runnable) {
        // assign runs outside the pool lock. A new thread that has not reached wait yet still
        // picks the task up, because the worker checks task before it waits.
        acquireThread().assign(runnable);
    }

    private static synchronized PoolWorker acquireThread() {

        if(idleThreads.isEmpty()) {
            PoolWorker worker = new PoolWorker();

            Thread thread = new Thread(worker, "Executor tid=" + (threadCounter ++));
            thread.start();
            return worker;
        } else {
            return (PoolWorker) idleThreads.pop();
        }
    }

    static synchronized void releaseThread(PoolWorker worker) {
        idleThreads.push(worker);
    }

    static synchronized void discardThread(PoolWorker worker) {

    }
}
