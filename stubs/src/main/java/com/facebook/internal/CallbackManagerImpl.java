// Stand-in for the Facebook login SDK's com.facebook.internal.CallbackManagerImpl: the login request code; no results to route.
package com.facebook.internal;

import android.content.Intent;
import com.facebook.CallbackManager;

/**
 * The stand-in LoginManager starts no login activity and hands its result to the registered
 * callback itself, so no activity result ever belongs to this manager.
 */
public final class CallbackManagerImpl implements CallbackManager {
    /** Request codes of the SDK's activities, counted from 0xface. */
    public enum RequestCodeOffset {
        Login(0);

        private static final int BASE = 0xface;
        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return BASE + offset;
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
