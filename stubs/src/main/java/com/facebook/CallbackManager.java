// Stand-in for the Facebook login SDK's com.facebook.CallbackManager: routes activity results to login callbacks.
package com.facebook;

import android.content.Intent;
import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    /** Returns true when a callback registered for requestCode took the result. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
