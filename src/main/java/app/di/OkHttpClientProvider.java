/*
 * Dagger factory that builds an OkHttpClient through NetworkModule.provideOkHttpClient, giving it
 * the application. It caches nothing, so every get asks the module again.
 */
package app.di;

import com.gartavik.android.RockyApplication;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  private final NetworkModule networkModule;

  private final Provider<RockyApplication> applicationProvider;

  public OkHttpClientProvider(NetworkModule networkModule,
      Provider<RockyApplication> applicationProvider) {
    this.networkModule = networkModule;
    this.applicationProvider = applicationProvider;
  }

  public static OkHttpClientProvider create(NetworkModule networkModule,
      Provider<RockyApplication> applicationProvider) {
    return new OkHttpClientProvider(networkModule, applicationProvider);
  }

  /**
   * Passes the module's client through Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      RockyApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application));
  }

  @Override
  public OkHttpClient get() {
    // The application is pulled on each call; in DaggerAppComponent that provider is memoized, so
    // every client receives the same application.
    return provideOkHttpClient(networkModule, applicationProvider.get());
  }
}
