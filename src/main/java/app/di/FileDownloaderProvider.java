/*
 * Dagger factory that turns an ApiService into a FileDownloader through
 * NetworkModule.provideFileDownloader. get fetches a new ApiService from its provider on each
 * call, while DaggerAppComponent bypasses this class and calls the static method with its own
 * ApiService.
 */
package app.di;

import app.api.model.ApiService;
import com.gartavik.android.common.helper.FileDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileDownloaderProvider implements Factory<FileDownloader> {
  private final NetworkModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FileDownloaderProvider(NetworkModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static FileDownloaderProvider create(NetworkModule module,
      Provider<ApiService> apiServiceProvider) {
    return new FileDownloaderProvider(module, apiServiceProvider);
  }

  @Override
  public FileDownloader get() {
    return provideFileDownloader(module, apiServiceProvider.get());
  }

  /**
   * The ApiService comes from the caller.
   */
  public static FileDownloader provideFileDownloader(NetworkModule instance,
      ApiService apiService) {
    // If the module returns null, checkNotNullFromProvides throws rather than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideFileDownloader(apiService));
  }
}
