/*
 * Unit tests, run under Robolectric, for small pieces the app builds on: dispatchers and a
 * work-stealing queue, accessibility and text-field end-icon delegates, a reflective proxy, the
 * styleable arrays, and the numbered kinds of ActionRunnable, ClickActionListener,
 * LockScreenRunnable and SplashAdCallback. Most tests build an object directly, run one kind, and
 * check a visible effect on views, fields or files. The task, run and click helpers wrap the
 * construction that the tests repeat.
 */
package com.dramenia.skull.pin.lockscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import accessibility.*;
import androidx.activity.j_2;
import androidx.activity.l_2;
import androidx.emoji2.text.q_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.ads.*;
import app.proxy.ReflectiveInvocationHandler;
import app.styleables.Styleables;
import appcompat.TaskQueue;
import base.BaseActivity;
import bridge.ActivityBridge;
import callbacks.LoadCallback;
import com.google.android.gms.internal.ads.*;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.e_2;
import compat.CompatDelegate;
import drag.DragHelper;
import endicon.IconDelegate;
import inputcontent.ContentInfoImpl;
import scheduling.*;
import sheets.SettlingTracker;
import tasks.TaskContext;
import textfield.*;
import widget.CompatEditText;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * The Robolectric application context, used to build views and to reach files and assets.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    public interface Greeter {
        String greet(String who);
    }

    /**
     * A delegate whose greet either returns or throws, so the proxy test can check that both
     * results come through ReflectiveInvocationHandler unchanged.
     */
    public static class GreeterBridge extends ActivityBridge implements Greeter {
        public String greet(String who) {
            if (who == null) {
                throw new IllegalArgumentException("nobody");
            }
            return "hi " + who;
        }
    }

    /**
     * Counts invalidateOptionsMenu calls instead of touching a real menu, so kinds 6 and 8 can be
     * checked by the count.
     */
    public static class MenuActivity extends BaseActivity {
        int invalidated;

        public void invalidateOptionsMenu() {
            invalidated++;
        }
    }

    private static RunnableTask task(TaskContext taskContext) {
        // A fresh, unstarted Thread serves as the block, and 7 is the number that toString prints
        // second.
        return new RunnableTask(new Thread(), 7, taskContext);
    }

    private static void run(Object target, int kind) {
        new ActionRunnable(target, kind).run();
    }

    private static void click(Object target, int kind) {
        new ClickActionListener(target, kind).onClick(null);
    }

    @Test
    public void dispatchersRunTheBlockOnAWorkerThread() throws Exception {
        Set<Thread> threads = ConcurrentHashMap.newKeySet();
        CountDownLatch latch = new CountDownLatch(2);
        Runnable block = () -> {
            threads.add(Thread.currentThread());
            latch.countDown();
        };
        // Both dispatchers get a null context, because the test only needs them to run the block.
        Dispatchers.defaultDispatcher.dispatch(null, block);
        FallbackDispatcher.instance.dispatch(null, block);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // Neither run may happen on the test thread, since dispatching inline would add that
        // thread to the set.
        assertFalse(threads.contains(Thread.currentThread()));
    }

    @Test
    public void workQueueIsFifoFullAt127AndStealsByBlockingMode() {
        WorkQueue queue = new WorkQueue();
        RunnableTask plain = task(TaskContexts.DEFAULT);
        // TaskContext(1) marks the task as blocking, and the queue counts it in
        // blockingTasksInBufferUpdater.
        RunnableTask blocking = task(new TaskContext(1));
        assertNull(queue.addLast(plain));
        assertNull(queue.addLast(blocking));
        assertEquals(1, WorkQueue.blockingTasksInBufferUpdater.get(queue));
        // Stealing goes by index and mode. Index 0 holds the plain task, so a blocking-mode steal
        // there finds nothing. Index 1 holds the blocking task, so a non-blocking steal misses it.
        assertNull(queue.tryStealAt(0, true));
        assertNull(queue.tryStealAt(1, false));
        assertSame(blocking, queue.tryStealAt(1, true));
        assertEquals(0, WorkQueue.blockingTasksInBufferUpdater.get(queue));
        // After the steal, the plain task is still first, and the queue is then empty.
        assertSame(plain, queue.removeFirstOrNull());
        assertNull(queue.removeFirstOrNull());

        List<RunnableTask> added = new ArrayList<>();
        // Fills the buffer with 127 tasks, and addLast returns null while there is room.
        for (int i = 0; i < 127; i++) {
            added.add(task(TaskContexts.DEFAULT));
            assertNull(queue.addLast(added.get(i)));
        }
        RunnableTask extra = task(TaskContexts.DEFAULT);
        // The 128th task is handed back to the caller instead of being queued.
        assertSame(extra, queue.addLast(extra));
        // Removal order matches insertion order, which shows the queue is FIFO.
        for (RunnableTask t : added) {
            assertSame(t, queue.removeFirstOrNull());
        }
        assertNull(queue.removeFirstOrNull());
        // The expected pattern is Task[block, number, mode], here Task[Thread@hash, 7, Blocking].
        assertTrue(blocking.toString().matches("Task\\[Thread@[0-9a-f]+, 7, Blocking]"));
    }

    @Test
    public void accessibilityProviderServesTheHelpersNodesAndFocus() {
        // The helper's nodes map, keyed by virtual view id, is what the provider serves from.
        CompatDelegate helper = new CompatDelegate(null);
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        helper.nodes.put(3, new AccessibilityNode(info));
        AccessibilityProvider provider = new AccessibilityProvider(helper);
        assertSame(info, provider.createAccessibilityNodeInfo(3));
        // An id that is missing from the map yields null rather than a node.
        assertNull(provider.createAccessibilityNodeInfo(4));
        // Giving id 3 accessibility focus through performAction makes it the node that findFocus
        // returns.
        assertTrue(provider.performAction(3, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));
        assertSame(info, provider.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
    }

    @Test
    public void touchExplorationSetsEndIconImportanceForReadOnlyFields() {
        AutoCompleteTextView field = new AutoCompleteTextView(ctx);
        // Input type 0 gives a field with no keyboard input, which the listener treats as
        // read-only.
        field.setInputType(0);
        View icon = new View(ctx);
        ActivityCallbacks callbacks = new ActivityCallbacks(new DropdownDelegate(field, icon));
        TouchExplorationListener listener = new TouchExplorationListener(callbacks);
        listener.onTouchExplorationStateChanged(true);
        // With touch exploration on, the end icon becomes not important for accessibility (2), and
        // turning exploration off restores important (1).
        assertEquals(2, icon.getImportantForAccessibility());
        listener.onTouchExplorationStateChanged(false);
        assertEquals(1, icon.getImportantForAccessibility());
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        listener.onTouchExplorationStateChanged(true);
        // Once the field takes text input, turning exploration on leaves the icon at 1.
        assertEquals(1, icon.getImportantForAccessibility());
        // Two listeners built on the same callbacks compare equal.
        assertEquals(listener, new TouchExplorationListener(callbacks));
    }

    @Test
    public void proxyReachesDelegateAndStyleablesAreSorted() throws Exception {
        Greeter greeter = (Greeter) Proxy.newProxyInstance(Greeter.class.getClassLoader(), new Class<?>[]{Greeter.class},
                new ReflectiveInvocationHandler(new GreeterBridge()));
        // A call on the proxy reaches GreeterBridge.greet through ReflectiveInvocationHandler.
        assertEquals("hi you", greeter.greet("you"));
        // The delegate's own exception comes out of the proxy with its message, not wrapped in an
        // InvocationTargetException.
        assertEquals("nobody", assertThrows(IllegalArgumentException.class, () -> greeter.greet(null)).getMessage());

        // obtainStyledAttributes needs every attribute array in ascending order.
        for (Field field : Styleables.class.getFields()) {
            // Each public static field is read as an int[], so a field of any other type would
            // fail the cast.
            int[] ids = (int[]) field.get(null);
            for (int i = 1; i < ids.length; i++) {
                // The check is strictly ascending, so duplicate ids fail too, and the field name
                // labels the failure.
                assertTrue(field.getName(), ids[i - 1] < ids[i]);
            }
        }
    }

    @Test
    public void actionRunnableKinds4To8() {
        View carousel = new View(ctx);
        // Lays the view out first, so that a later requestLayout shows up in isLayoutRequested.
        carousel.layout(0, 0, 1, 1);
        run(new CarouselLayoutManager(carousel), 4);
        assertTrue(carousel.isLayoutRequested());

        EditText input = new EditText(ctx);
        run(input, 5);
        // Kind 5 on an EditText shows the soft keyboard, as recorded by the shadow
        // InputMethodManager.
        assertTrue(shadowOf(ctx.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        // Constructed directly instead of launched, because only its counter is checked.
        MenuActivity activity = new MenuActivity();
        run(activity, 6);
        run(new l_2(activity), 8);
        // Kind 6 on the activity and kind 8 through l_2 each invalidate the menu once, which gives
        // 2.
        assertEquals(2, activity.invalidated);

        j_2 reporter = new j_2();
        int[] reports = new int[1];
        reporter.n = () -> reports[0]++;
        // Running kind 7 twice reports only once: the first run calls n and clears it, so the
        // second run finds null.
        run(reporter, 7);
        run(reporter, 7);
        assertEquals(1, reports[0]);
        assertNull(reporter.n);
    }

    @Test
    public void actionRunnableKind9ReportsFontLoadFailures() throws Exception {
        File font = new File(ctx.getCacheDir(), "font.otf");
        // Copies an asset font into a cache file so that q_2 can open it through a file Uri.
        try (InputStream in = ctx.getAssets().open("HelveticaNeue-Thin.otf")) {
            Files.copy(in, font.toPath());
        }
        List<Throwable> failures = new ArrayList<>();
        LoadCallback callback = new LoadCallback() {
            public void onLoaded(pd repo) {
            }

            public void onFailed(Throwable t) {
                failures.add(t);
            }
        };
        q_2 loader = new q_2(ctx, Uri.fromFile(font), callback);
        run(loader, 9);
        // The file opens but has no meta table with an Emji entry, so the first failure is the one
        // MetadataReader throws, and loader.t stays null.
        assertNull(loader.t);
        // A path with an extra x does not exist, so this load fails with the fetchFonts message
        // instead.
        run(new q_2(ctx, Uri.fromFile(new File(font + "x")), callback), 9);
        assertEquals(2, failures.size());
        assertEquals("Cannot read metadata.", failures.get(0).getMessage());
        assertEquals("fetchFonts result is not OK. (1)", failures.get(1).getMessage());
    }

    @Test
    public void actionRunnableKinds10To15() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        // With one started activity and none resumed, kind 10 moves the process lifecycle to
        // STARTED and marks the pause as sent.
        owner.startedCounter = 1;
        run(owner, 10);
        assertEquals(Lifecycle.State.STARTED, owner.registry.getCurrentState());
        assertTrue(owner.pauseSent);
        // With no started activities, the lifecycle drops to CREATED and the stop is marked as
        // sent.
        owner.startedCounter = 0;
        run(owner, 10);
        assertEquals(Lifecycle.State.CREATED, owner.registry.getCurrentState());
        assertTrue(owner.stopSent);
        ProcessLifecycleOwner resumed = new ProcessLifecycleOwner();
        // A resumed count of 1 leaves the registry at INITIALIZED.
        resumed.resumedCounter = 1;
        run(resumed, 10);
        assertEquals(Lifecycle.State.INITIALIZED, resumed.registry.getCurrentState());

        e_2 picker = new e_2(new TextView(ctx));
        run(picker, 11);
        // Kind 11 on a new e_2 writes 00:00 into display.
        assertEquals("00:00", picker.display.getText().toString());

        SideSheetBehavior sheet = new SideSheetBehavior(new View(ctx));
        sheet.i = new DragHelper(sheet.sheet, new OverScroller(ctx));
        SettlingTracker tracker = new SettlingTracker(sheet);
        // Kind 12 leaves h at 1 unchanged, but moves h from 2 to targetState 3.
        tracker.targetState = 3;
        sheet.h = 1;
        run(tracker, 12);
        assertEquals(1, sheet.h);
        sheet.h = 2;
        run(tracker, 12);
        assertEquals(3, sheet.h);

        View icon = new View(ctx);
        icon.setVisibility(View.INVISIBLE);
        // Kind 13 makes an invisible end icon visible.
        run(new IconDelegate(icon), 13);
        assertEquals(View.VISIBLE, icon.getVisibility());

        DropdownDelegate dropdown = new DropdownDelegate(new AutoCompleteTextView(ctx), icon);
        // Kind 14 closes a shown dropdown and deactivates its icon.
        dropdown.dropdownShown = true;
        icon.setActivated(true);
        run(dropdown, 14);
        assertFalse(dropdown.dropdownShown);
        assertFalse(icon.isActivated());

        TextInputLayout layout = new TextInputLayout(ctx);
        // Lays out p first, so that the layout request from kind 15 shows on it.
        layout.p.layout(0, 0, 1, 1);
        run(layout, 15);
        assertTrue(layout.p.isLayoutRequested());
    }

    @Test
    public void actionRunnableRecreatesOnlyActivitiesNotFinishing() {
        var controller = Robolectric.buildActivity(Activity.class).setup();
        Activity first = controller.get();
        // Kind 16 recreates a live activity, so after idling the controller holds a new instance.
        run(first, 16);
        shadowOf(getMainLooper()).idle();
        Activity second = controller.get();
        assertNotSame(first, second);
        // A finishing activity is left as it is, so the controller still holds the same one.
        second.finish();
        run(second, 16);
        shadowOf(getMainLooper()).idle();
        assertSame(second, controller.get());
    }

    @Test
    public void clickActionListenerKinds4To7() {
        k_2 header = new k_2();
        // Kind 4 throws NullPointerException on a bare k_2, but only after it has set
        // textInputMode, as the next assert checks.
        assertThrows(NullPointerException.class, () -> click(header, 4));
        assertTrue(header.textInputMode);

        EditText text = new EditText(ctx);
        View icon = new View(ctx);
        text.setText("secret");
        // Kind 5 clears the text and hides the clear icon with GONE.
        click(new ClearTextDelegate(text, icon), 5);
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());

        DropdownDelegate dropdown = new DropdownDelegate(new AutoCompleteTextView(ctx), icon);
        // Kind 6 opens the dropdown and activates its icon.
        click(dropdown, 6);
        assertTrue(dropdown.dropdownShown);
        assertTrue(icon.isActivated());

        text.setText("secret");
        text.setSelection(3);
        PasswordToggleDelegate toggle = new PasswordToggleDelegate(text, icon);
        // Kind 7 toggles password masking. The icon is active while the text shows plain, and the
        // cursor at 3 is kept through the toggle.
        click(toggle, 7);
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isActivated());
        click(toggle, 7);
        assertNull(text.getTransformationMethod());
        assertEquals(3, text.getSelectionEnd());
        assertTrue(icon.isActivated());
    }

    @Test
    public void lockScreenRunnableKinds2To4() {
        List<String> log = new ArrayList<>();
        // The executor runs tasks inline, so the whole chain completes inside the call.
        TaskQueue queue = new TaskQueue(Runnable::run);
        queue.tasks.add(() -> log.add("next"));
        // Kind 2 runs its task and then the next queued task even when the task throws, and the
        // exception still reaches the caller.
        assertThrows(IllegalStateException.class, () -> new LockScreenRunnable(queue, 2, (Runnable) () -> {
            log.add("task");
            throw new IllegalStateException();
        }).run());
        assertEquals(List.of("task", "next"), log);

        File marker = new File(ctx.getFilesDir(), "profile_installed");
        // Deleting the marker first lets the test see kind 3 create it.
        marker.delete();
        new LockScreenRunnable(null, 3, ctx).run();
        // Kind 3 posts its work with a delay: the file is absent after 4999 ms and exists by the
        // time 6000 ms have passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(marker.exists());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertTrue(marker.exists());

        Typeface[] ready = new Typeface[1];
        // Kind 4 hands the given typeface to the callback.
        new LockScreenRunnable((typeface.FontCallback) t -> ready[0] = t, 4, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, ready[0]);
    }

    @Test
    public void commitContentHandsTheClipToTheEditText() {
        CompatEditText owner = new CompatEditText(ctx);
        owner.setText("old");
        owner.selectAll();
        ActivityCallbacks callbacks = new ActivityCallbacks(owner);
        InputContentInfo info = new InputContentInfo(Uri.parse("content://libt/1"),
                new ClipDescription("note", new String[]{"text/plain"}));
        // Content described as text/plain is accepted and replaces the selection, which leaves the
        // field empty here.
        assertTrue(callbacks.commitContent(new CompatDelegate(new ContentInfoImpl(info)), 0, null));
        assertEquals("", owner.getText().toString());
        owner.setText("kept");
        // Without an InputContentInfo the commit is refused, and the text stays unchanged.
        assertFalse(callbacks.commitContent(new CompatDelegate(new ContentInfoImpl(null)), 1, null));
        assertEquals("kept", owner.getText().toString());
    }

    @Test
    public void splashAdCallbackKind1ForwardsToTheMediationListener() {
        Wa remote = new Wa();
        // onShown and onDismissed each raise one counter on remote, opened and closed, by one.
        SplashAdCallback callback = new SplashAdCallback(null, new er(remote));
        callback.onShown();
        callback.onDismissed();
        assertEquals(1, remote.opened);
        assertEquals(1, remote.closed);
    }
}
