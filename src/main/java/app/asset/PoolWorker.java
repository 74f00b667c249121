/*
 * A reusable worker that one pool thread runs. It waits on its own monitor until assign hands it a
 * task, runs the task, clears it and puts itself back on ThreadPool's idle stack, then waits
 * again. run holds the monitor except inside wait, so assign blocks while a task is running.
 */
package app.asset;

class PoolWorker implements Runnable {

    private Runnable task;
    public synchronized void assign(Runnable task) {
        this.task = task;
        this.notify();
    }

    @Override
    public synchronized void run() {
        boolean run = true;
        try {
            while(run) {
                while(task == null) {
                    try {
                        // Interrupts are swallowed, and the loop checks task again before waiting
                        // once more.
                        this.wait();
                    }  catch (InterruptedException e) { }
                }

                task.run();
                task = null;

                // The task is cleared before the worker goes back on the stack, so a reused worker
                // never runs an old task.
                ThreadPool.releaseThread(this);
            }
        } finally {
            // Reached only when a task throws, because the loop never sets run to false; the
            // worker is then not pushed back, and its thread ends.
            ThreadPool.discardThread(this);
        }
    }
}
