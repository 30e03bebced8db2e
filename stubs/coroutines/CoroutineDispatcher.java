// Stand-in for the coroutines library's dispatcher base: hands a block to run in a context.
package coroutines;

import context.CoroutineContext;

public abstract class CoroutineDispatcher {
    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);
}
