// Stand-in for the New Relic Android agent's com.newrelic.agent.android.api.v2.TraceFieldInterface: where the agent would put a trace.
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}
