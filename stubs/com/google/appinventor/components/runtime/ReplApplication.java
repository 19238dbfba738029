// Stand-in for the app runtime's ReplApplication: outside the development companion, an error is
// reported to the log.
package com.google.appinventor.components.runtime;

import android.util.Log;

public class ReplApplication {
    public static void reportError(Throwable error) {
        Log.e("ReplApplication", String.valueOf(error.getMessage()), error);
    }
}
