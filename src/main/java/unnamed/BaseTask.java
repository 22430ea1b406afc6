/*
 * Abstract base for timestamped tasks whose work runs through execute().
 */
package unnamed;

public abstract class BaseTask extends AbstractModel {
    public long timestamp;

    public abstract void execute();

    public interface TaskTypeBound<S extends BaseTask> {
    }
}
