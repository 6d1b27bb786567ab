/*
 * Nothing is cached between calls: each inject asks PresenterModule for fresh objects and reads
 * the ApiService and call tag from the AppComponent again. So one injection builds two
 * PackageDataProviders and two ApiRepositories, one for each field that needs them. The Builder
 * must receive an AppComponent before build, while the PresenterModule may be left out.
 */
package presenterdi;

import app.di.AppComponent;
import app.packages.PackageDataProvider;
import app.repository.ApiRepository;
import com.gartavik.android.packages.changepackage.ChangePackagePresenter;
import dagger.internal.Preconditions;

/**
 * Wires PresenterModule on top of the AppComponent's ApiService and call tag, and fills the
 * change-package presenter's use cases.
 */
public final class DaggerChangePackageComponent {
  private final PresenterModule presenterModule;

  private final AppComponent appComponent;

  private DaggerChangePackageComponent(PresenterModule presenterModuleParam,
      AppComponent appComponentParam) {
    this.presenterModule = presenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Values from the AppComponent go through checkNotNullFromComponent and the module's result
   * through checkNotNullFromProvides, so a null from either throws here instead of reaching the
   * presenter.
   */
  private PackageDataProvider packageDataProvider() {
    return Preconditions.checkNotNullFromProvides(presenterModule.providePackageDataProvider(
        Preconditions.checkNotNullFromComponent(appComponent.getApiService()),
        Preconditions.checkNotNullFromComponent(appComponent.getCallTag())));
  }

  private ApiRepository apiRepository() {
    return Preconditions.checkNotNullFromProvides(presenterModule.provideRepository(
        Preconditions.checkNotNullFromComponent(appComponent.getApiService())));
  }

  public void inject(ChangePackagePresenter presenter) {
    injectChangePackagePresenter(presenter);
  }

  /**
   * Every helper call builds its own object, so the two package use cases get separate
   * PackageDataProviders and the last two fields get separate ApiRepositories.
   */
  private ChangePackagePresenter injectChangePackagePresenter(ChangePackagePresenter instance) {
    instance.getAvailablePackageUsecase = presenterModule.provideAvailablePackagesFetcher(packageDataProvider());
    instance.changePackageUsecase = presenterModule.providePackageFetcher(packageDataProvider());
    instance.mCurrentPackageUsecase = presenterModule.providePackageService(apiRepository());
    instance.tracker = presenterModule.provideRepositoryHolder(apiRepository());
    return instance;
  }

  public static final class Builder {
    private PresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws at once rather than being left for build to replace with a default.
     */
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing PresenterModule is created here; a missing AppComponent throws.
     */
    public DaggerChangePackageComponent build() {
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChangePackageComponent(presenterModule, appComponent);
    }
  }
}
