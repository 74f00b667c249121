/*
 * Abstract base for tasks that adds nothing to Job.
 */
package app.asset;

public abstract class BaseTask extends Job {
}
