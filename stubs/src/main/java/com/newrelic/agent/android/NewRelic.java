// Stand-in for the New Relic Android agent's com.newrelic.agent.android.NewRelic: start-up that records and sends nothing.
package com.newrelic.agent.android;

import android.content.Context;

public final class NewRelic {
    private NewRelic() {
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic();
    }

    public NewRelic withLogLevel(int level) {
        return this;
    }

    /** No agent starts: nothing is recorded or sent. */
    public void start(Context context) {
    }
}
