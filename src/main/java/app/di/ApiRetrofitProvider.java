package app.di;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import oc.b_2;
import oc.d_2;
import retrofit2.Retrofit;
import tc.a_2;

public final class ApiRetrofitProvider implements b_2<Retrofit> {
  private final NetworkModule networkModule;

  private final a_2<Context> contextProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<OkHttpClient> okHttpClientProvider;

  public ApiRetrofitProvider(NetworkModule networkModule, a_2<Context> contextProvider,
      a_2<Gson> gsonProvider, a_2<OkHttpClient> okHttpClientProvider) {
    this.networkModule = networkModule;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ApiRetrofitProvider create(NetworkModule networkModule,
      a_2<Context> contextProvider, a_2<Gson> gsonProvider,
      a_2<OkHttpClient> okHttpClientProvider) {
    return new ApiRetrofitProvider(networkModule, contextProvider, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideApiRetrofit(NetworkModule instance, Context context, Gson gson,
      OkHttpClient okHttpClient) {
    // Uses the module's provideRetrofit, unlike RetrofitFactory, which calls provideHttpRetrofit.
    return d_2.f(instance.provideRetrofit(context, gson, okHttpClient));
  }

  @Override
  public Retrofit get() {
    // Context, Gson and client are resolved from their providers on every get(), in that order,
    // before the module is asked.
    return provideApiRetrofit(networkModule, contextProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }
}
