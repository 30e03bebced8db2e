/*
 * Ring buffer of 128 slots holding ScheduledTasks, with atomic producer and consumer indexes and a
 * count of blocking tasks (taskMode 1). addLast stores at the producer index. removeFirstOrNull
 * claims the consumer index by CAS, so several takers can race. tryStealAt empties one chosen slot
 * by CAS when the task's blocking flag matches. Every taker nulls the slot it takes, and addLast
 * waits until its target slot is null.
 */
package scheduling;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import tasks.TaskContext;

public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater;
    public static final AtomicIntegerFieldUpdater producerIndexUpdater;
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater;
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);

    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;

    static {
        Class<WorkQueue> cls = WorkQueue.class;
        lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(cls, Object.class, "lastScheduledTask");
        producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(cls, "producerIndex");
        consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(cls, "consumerIndex");
    }

    public final ScheduledTask addLast(ScheduledTask scheduledTask) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = producerIndexUpdater;
        // When 127 tasks are pending, the task itself is returned to mean it was not added; for
        // example, producer 200 and consumer 73 differ by 127. A null return means the task was
        // accepted.
        if (atomicIntegerFieldUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return scheduledTask;
        }
        // The blocking count rises before the task becomes visible in the buffer.
        if (scheduledTask.context.taskMode == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // The index wraps with & 127, so producer 130 maps to slot 2. A taker may have claimed
        // that index but not yet cleared the slot, so this yields until the slot is null.
        int i = atomicIntegerFieldUpdater.get(this) & 127;
        while (this.buffer.get(i) != null) {
            Thread.yield();
        }
        // The index increment is a volatile write made after the store, so a taker that reads the
        // new index also sees the slot filled.
        this.buffer.lazySet(i, scheduledTask);
        atomicIntegerFieldUpdater.incrementAndGet(this);
        return null;
    }

    public final ScheduledTask removeFirstOrNull() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = consumerIndexUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            // Equal indexes mean the queue is empty.
            if (i - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int index = i & 127;
            // Winning the CAS claims the index. A null slot means tryStealAt already took that
            // task, so the loop moves on to the next index.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, i + 1)) {
                ScheduledTask scheduledTask = (ScheduledTask) this.buffer.getAndSet(index, null);
                if (scheduledTask == null) {
                    continue;
                } else {
                    // Removing a blocking task lowers the blocking count.
                    if (scheduledTask.context.taskMode == 1) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return scheduledTask;
                }
            }
        }
    }

    /**
     * Takes the task at ring position i only if its blocking flag equals blocking. An empty slot
     * or a mismatch gives null.
     */
    public final ScheduledTask tryStealAt(int i, boolean blocking) {
        int index = i & 127;
        AtomicReferenceArray atomicReferenceArray = this.buffer;
        ScheduledTask scheduledTask = (ScheduledTask) atomicReferenceArray.get(index);
        if (scheduledTask != null) {
            TaskContext taskContext = scheduledTask.context;
            if ((taskContext.taskMode == 1) == blocking) {
                // Retries the CAS while the slot still holds the same task, and gives up with null
                // once another taker has cleared or replaced it.
                do {
                    if (atomicReferenceArray.compareAndSet(index, scheduledTask, null)) {
                        // Only a blocking steal lowers the count, since the stolen task's mode
                        // matches the blocking argument.
                        if (blocking) {
                            blockingTasksInBufferUpdater.decrementAndGet(this);
                        }
                        return scheduledTask;
                    }
                } while (atomicReferenceArray.get(index) == scheduledTask);
                return null;
            }
        }
        return null;
    }
}
