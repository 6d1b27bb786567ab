/*
 * Dagger factory for a Retrofit that NetworkModule.provideRetrofit assembles from a Context, a
 * Gson and an OkHttpClient. get pulls every dependency from its provider on each call and caches
 * nothing itself; whether a value is shared depends on how those providers were wrapped.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class ApiRetrofitProvider implements Factory<Retrofit> {
  private final NetworkModule networkModule;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiRetrofitProvider(NetworkModule networkModule, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.networkModule = networkModule;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ApiRetrofitProvider create(NetworkModule networkModule,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiRetrofitProvider(networkModule, contextProvider, gsonProvider, okHttpClientProvider);
  }

  /**
   * DaggerAppComponent calls this static form directly. If the module returns null,
   * checkNotNullFromProvides throws instead of handing null on.
   */
  public static Retrofit provideApiRetrofit(NetworkModule instance, Context context, Gson gson,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(context, gson, okHttpClient));
  }

  @Override
  public Retrofit get() {
    // Dependencies are fetched in the order context, gson, client, and each one is fetched again
    // on every get.
    return provideApiRetrofit(networkModule, contextProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }
}
