/*
 * Watches one SyncJob's call, storing the job handle so cancel can stop it, and closing the job's
 * connection at finish if the job was cancelled.
 */
package app.asset;

class JobListener implements JobObserver {

    final SyncJob job;

    JobListener(SyncJob job){
        this.job = job;
    }

    @Override
    public void onHandle(JobHandle token) {

        job.handle = token;
    }

    @Override
    public void onFinish(JobHandle token) {
        if(job.cancelled){
            job.disconnect();
        }
    }
}
