/*
 * A Dagger factory for ApiService. Each get() takes a Retrofit from its provider and hands it with
 * the module to the static provideApiService, which callers holding both can also use directly.
 */
package app.di;

import app.api.model.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceProvider implements Factory<ApiService> {
  private final NetworkModule networkModule;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceProvider(NetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceProvider create(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceProvider(networkModule, retrofitProvider);
  }

  public static ApiService provideApiService(NetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if provideRockyApi returns null, so
    // the graph never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideRockyApi(retrofit));
  }

  @Override
  public ApiService get() {
    return provideApiService(networkModule, retrofitProvider.get());
  }
}
