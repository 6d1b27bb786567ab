/*
 * This is a static-only helper that builds RockyPreflightService through
 * NetworkModule.providePreflightService and rejects a null result.
 */
package app.di;

import app.preflight.RockyPreflightService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class PreflightServiceProvider {
  private PreflightServiceProvider() {
  }

  public static RockyPreflightService providePreflightService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePreflightService(retrofit));
  }
}
