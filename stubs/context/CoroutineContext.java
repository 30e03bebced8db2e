// Stand-in for the coroutines library's context type; the dispatchers here read nothing from it.
package context;

public interface CoroutineContext {
}
