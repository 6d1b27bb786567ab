/*
 * Wraps an o5.a_2 measurement object in one connector shared by the whole process, and forwards
 * events and user properties to it only after b_2 accepts them. getInstance builds that connector
 * lazily under a class lock. When firebaseApp.r() is true, getInstance also subscribes to
 * com.google.firebase.a_2 events, whose flag is later passed to measurement.d on that same
 * connector. registerListener stores one handler object per accepted id in a concurrent map.
 */
package analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.x2_2;
import com.google.firebase.analytics.connector.internal.b_2;
import com.google.firebase.analytics.connector.internal.f_2;
import com.google.firebase.c_2;

import h7.d_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import y4.g_2;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

    /**
     * Volatile, so the unlocked check in getInstance sees a fully built connector once this field
     * is non-null.
     */
    private static volatile AnalyticsConnector instance;

    final o5.a_2 measurement;
    final Map<String, Object> listeners;

    AnalyticsConnectorImpl(o5.a_2 measurementImpl) {
        g_2.j(measurementImpl);
        this.measurement = measurementImpl;
        listeners = new ConcurrentHashMap<>();
    }

    /**
     * Retrieves an instance of {@link AnalyticsConnector}.
     */
    public static AnalyticsConnector getInstance(c_2 firebaseApp,
            Context context,
            d_2 subscriber) {
        g_2.j(firebaseApp);
        g_2.j(context);
        g_2.j(subscriber);
        g_2.j(context.getApplicationContext());
        if (instance == null) {
            // The second check inside the lock makes sure that two callers racing past the first
            // check create only one connector.
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    o5.a_2 impl;
                    Bundle params = new Bundle(1);
                    if (firebaseApp.r()) {
                        subscriber.b(
                                com.google.firebase.a_2.class,
                                Runnable::run,
                                event -> {
                                    boolean enabled = ((com.google.firebase.a_2) event.a())
                                            .a;
                                    // The callback takes the same class lock as construction, so
                                    // an event delivered while getInstance is still building waits
                                    // until the instance has been assigned. Runnable::run runs the
                                    // callback on whichever thread publishes the event.
                                    synchronized (AnalyticsConnectorImpl.class) {
                                        g_2.j(instance);
                                        AnalyticsConnectorImpl connector =
                                                (AnalyticsConnectorImpl) instance;
                                        connector.measurement.d(enabled);
                                    }
                                });
                        // The flag is added only when r() is true; otherwise the one-slot bundle
                        // reaches x2_2.r empty.
                        params.putBoolean(
                                "dataCollectionDefaultEnabled", firebaseApp.q());
                    }
                    impl = x2_2.r(context, null, null, null, params).s();
                    instance = new AnalyticsConnectorImpl(impl);
                }
            }
        }

        return instance;
    }

    @Override
    public void logEvent(
            String origin,
            String name,
            Bundle params) {
        // A null bundle is replaced with an empty one, so none of the b_2 checks below ever
        // receives null.
        if (params == null) {
            params = new Bundle();
        }
        // The three b_2 checks run in this order, and the first one that returns false drops the
        // event silently, with no error to the caller.
        if (!b_2.a(origin)) {
            return;
        }
        if (!b_2.b(name, params)) {
            return;
        }
        if (!b_2.e(origin, name, params)) {
            return;
        }
        // b_2.g gets the same bundle just before measurement.a does, after all three checks have
        // passed.
        b_2.g(origin, name, params);
        measurement.a(origin, name, params);
    }

    @Override
    public void setUserProperty(
            String origin, String name, Object param) {
        // Properties pass through the same origin check as events, then a name check, and are
        // dropped silently on the first false.
        if (!b_2.a(origin)) {
            return;
        }
        if (!b_2.d(origin, name)) {
            return;
        }
        measurement.c(origin, name, param);
    }

    /**
     * An empty id never counts as registered; any other id needs a stored, non-null handler.
     */
    private boolean isListenerRegistered(String appId) {
        return !appId.isEmpty() && listeners.containsKey(appId) && listeners.get(appId) != null;
    }

    @Override
    public Registration registerListener(
            String appId, Listener stub) {
        g_2.j(stub);
        if (!b_2.a(appId)) {
            return null;
        }
        // A second registration for an id that already has a handler returns null and keeps the
        // first handler.
        if (isListenerRegistered(appId)) {
            return null;
        }

        Object eventHandler = null;
        o5.a_2 measurement = this.measurement;
        // Only "fiam", "crash" and "clx" produce a handler ("crash" and "clx" each get their own
        // f_2 instance). Any other id that passes b_2.a stores nothing and returns null.
        if ("fiam".equals(appId)) {
            eventHandler = new com.google.firebase.analytics.connector.internal.d_2(measurement, stub);
        } else if ("crash".equals(appId) || "clx".equals(appId)) {
            eventHandler = new f_2(measurement, stub);
        }

        if (eventHandler != null) {
            listeners.put(appId, eventHandler);
            // The returned Registration has no members, so holding it gives the caller nothing
            // beyond a non-null result.
            return new Registration() {
            };
        }
        return null;
    }
}
