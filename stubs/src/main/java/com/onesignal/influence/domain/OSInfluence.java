// Stand-in for the OneSignal 4.x push SDK's com.onesignal.influence.domain.OSInfluence: an outcome's influence, as a type.
package com.onesignal.influence.domain;

/** The stand-in SDK records no outcomes, so it never makes one; only the type is given. */
public final class OSInfluence {
    private OSInfluence() {
    }
}
