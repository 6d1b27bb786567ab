/*
 * Dagger factory that hands out the RequestTag from NetworkModule.provideCallTag, keeping nothing
 * but the module.
 */
package app.di;

import app.api.request.RequestTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProvider implements Factory<RequestTag> {
  private final NetworkModule module;

  public ServiceProvider(NetworkModule module) {
    this.module = module;
  }

  public static ServiceProvider create(NetworkModule module) {
    return new ServiceProvider(module);
  }

  @Override
  public RequestTag get() {
    return provideService(module);
  }

  public static RequestTag provideService(NetworkModule instance) {
    // The module method is provideCallTag even though this static is named provideService; callers
    // reach it by the latter name.
    return Preconditions.checkNotNullFromProvides(instance.provideCallTag());
  }
}
