/*
 * Plugs the app's SvgModule into Glide. One SvgModule is built with this object, each Glide hook
 * passes its arguments straight to it, and request managers come out as SvgRequestManager. The
 * class sits in Glide's own package because getRequestManagerFactory is package-private and can
 * only be overridden from there.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.gartavik.android.common.helper.SvgSupport.SvgModule;
import com.gartavik.android.common.helper.SvgSupport.SvgRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule (SvgModule): Glide finds
 * this class by name, applies SvgModule, and builds SvgRequestManagers for Glide.with(...).
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Created once per instance, and every call below goes to this same object.
   */
  private final SvgModule appGlideModule;

  public GeneratedAppGlideModuleImpl() {
    appGlideModule = new SvgModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // When this is true, Glide also reads modules declared in the manifest.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set leaves out no module class.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Glide calls build for each lifecycle it manages and passes all four arguments through
        // unchanged.
        return new SvgRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
