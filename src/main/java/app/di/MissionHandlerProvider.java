/*
 * A Dagger factory for MissionHandler. Each get() takes an ApiService from its provider and passes
 * it to NetworkModule.provideRepository through the static provideMissionHandler, which fails with
 * a NullPointerException on a null result.
 */
package app.di;

import app.api.model.ApiService;
import app.mission.MissionHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MissionHandlerProvider implements Factory<MissionHandler> {
  private final NetworkModule networkModule;

  private final Provider<ApiService> apiServiceProvider;

  public MissionHandlerProvider(NetworkModule networkModule, Provider<ApiService> apiServiceProvider) {
    this.networkModule = networkModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MissionHandlerProvider create(NetworkModule networkModule,
      Provider<ApiService> apiServiceProvider) {
    return new MissionHandlerProvider(networkModule, apiServiceProvider);
  }

  public static MissionHandler provideMissionHandler(NetworkModule instance, ApiService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(service));
  }

  @Override
  public MissionHandler get() {
    // Nothing is cached here, so every get() asks the provider and the module again.
    return provideMissionHandler(networkModule, apiServiceProvider.get());
  }
}
