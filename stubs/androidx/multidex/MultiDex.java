// Stand-in for androidx.multidex.MultiDex of androidx multidex (an AAR, which the build can't use).
// As in the library on Android 5 and later, whose runtime loads every dex file of the app itself,
// install() has nothing to do.
package androidx.multidex;

import android.content.Context;
import android.util.Log;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
        Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
    }
}
