// Stand-in for the coroutines library's executor-backed dispatcher base.
package coroutines;

public abstract class BaseDispatcher extends CoroutineDispatcher {
}
