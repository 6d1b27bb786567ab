package app.di;

import network.RequestTag;

import oc.b_2;
import oc.d_2;

public final class ServiceProvider implements b_2<RequestTag> {
  public static RequestTag provideService(NetworkModule instance) {
    // Asks the module for the call tag on every call.
    return d_2.f(instance.provideCallTag());
  }
}
