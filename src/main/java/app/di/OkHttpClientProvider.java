package app.di;

import com.gartavik.android.RockyApplication;

import okhttp3.OkHttpClient;

import oc.b_2;
import oc.d_2;
import tc.a_2;

public final class OkHttpClientProvider implements b_2<OkHttpClient> {
  private final NetworkModule networkModule;

  private final a_2<RockyApplication> applicationProvider;

  public OkHttpClientProvider(NetworkModule networkModule,
      a_2<RockyApplication> applicationProvider) {
    this.networkModule = networkModule;
    this.applicationProvider = applicationProvider;
  }

  public static OkHttpClientProvider create(NetworkModule networkModule,
      a_2<RockyApplication> applicationProvider) {
    return new OkHttpClientProvider(networkModule, applicationProvider);
  }

  /**
   * Passes the module's client through d_2.f.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      RockyApplication application) {
    return d_2.f(instance.provideOkHttpClient(application));
  }

  @Override
  public OkHttpClient get() {
    // Resolves the application from its provider on every call, then asks the module for a client.
    return provideOkHttpClient(networkModule, applicationProvider.get());
  }
}
