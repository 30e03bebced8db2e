package base;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the app's screens. The result registry is ready from construction, so subclasses may
 * register launchers in their constructors.
 */
public class BaseActivity extends ComponentActivity {
    public final ActivityResultRegistry activityResultRegistry = getActivityResultRegistry();
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
}
