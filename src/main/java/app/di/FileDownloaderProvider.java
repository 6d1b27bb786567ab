package app.di;

import app.api.model.ApiService;
import com.gartavik.android.common.helper.FileDownloader;

import oc.b_2;
import oc.d_2;

public final class FileDownloaderProvider implements b_2<FileDownloader> {
  /**
   * Static only; the ApiService comes from the caller.
   */
  public static FileDownloader provideFileDownloader(NetworkModule instance,
      ApiService apiService) {
    return d_2.f(instance.provideFileDownloader(apiService));
  }
}
