/*
 * Starts an authentication.password.generate job; success goes to the given callback and failure
 * to Errors.report.
 */
package app.asset;

public class PasswordGenerator {

    public static void generate(JobCallback callback) {
        SyncJob job = new SyncJob("authentication.password.generate");

        job.setCallback(new DelegatingResultCallback(callback));
        job.start();
    }
}
