/*
 * Dagger factory for the Retrofit assembled by NetworkModule.provideHttpRetrofit from a Context, a
 * Gson and an OkHttpClient. get pulls all three from their providers on every call and keeps no
 * result.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static RetrofitFactory create(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, contextProvider, gsonProvider, okHttpClientProvider);
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, contextProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  public static Retrofit provideRetrofit(NetworkModule instance, Context context, Gson gson,
      OkHttpClient okHttpClient) {
    // This delegates to provideHttpRetrofit, whereas ApiRetrofitProvider calls the module's
    // provideRetrofit. The two factories therefore take the same inputs through different module
    // methods.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpRetrofit(context, gson, okHttpClient));
  }
}
