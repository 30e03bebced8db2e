// Stand-in for the profile installer's delayed step (kind 1): records in the app's files that
// the install step ran.
package appcompat;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            new File(this.context.getFilesDir(), "profile_installed").createNewFile();
        } catch (IOException e) {
            // nothing to record
        }
    }
}
