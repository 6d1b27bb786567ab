package app.di;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import oc.b_2;
import oc.d_2;
import retrofit2.Retrofit;

public final class RetrofitFactory implements b_2<Retrofit> {
  public static Retrofit provideRetrofit(NetworkModule instance, Context context, Gson gson,
      OkHttpClient okHttpClient) {
    // Uses the module's provideHttpRetrofit, not the provideRetrofit used for the API instance.
    return d_2.f(instance.provideHttpRetrofit(context, gson, okHttpClient));
  }
}
