// Stand-in for the New Relic Android agent's com.newrelic.agent.android.instrumentation.Instrumented: a marker annotation.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class the agent's build step instrumented; it changes nothing. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
