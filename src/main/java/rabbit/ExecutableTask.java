/*
 * Abstract unit of work; each subclass puts its action in execute().
 */
package rabbit;

public abstract class ExecutableTask {
    public abstract void execute();
}
