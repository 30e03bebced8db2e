// Stand-in for the coroutines library's default dispatcher over the shared scheduler.
package scheduling;

public final class Dispatchers {
    public static final TaskDispatcher defaultDispatcher = new TaskDispatcher() {
        {
            this.scheduler = new Scheduler();
        }
    };
}
