// Stand-in for the New Relic Android agent's com.newrelic.agent.android.tracing.Trace: a trace, as a type.
package com.newrelic.agent.android.tracing;

/** The stand-in agent traces nothing, so it never makes one; only the type is given. */
public final class Trace {
    private Trace() {
    }
}
