/*
 * Builder takes a required AppComponent and an optional RepositoryModule. Inject then sets the
 * dashboard presenter's package service and repository holder fields from that module.
 */
package di.modules;

import app.dashboard2.DashboardPresenter;
import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * The dashboard's component: it takes the ApiService from the app component and builds the
 * dashboard presenter's package service and repository holder through RepositoryModule, new on
 * each inject.
 */
public final class DaggerComponentBuilder {
  private final RepositoryModule repositoryModule;

  private final AppComponent appComponent;

  private DaggerComponentBuilder(RepositoryModule repositoryModuleParam, AppComponent appComponentParam) {
    this.repositoryModule = repositoryModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(DashboardPresenter presenter) {
    injectDashboardPresenter(presenter);
  }

  private DashboardPresenter injectDashboardPresenter(DashboardPresenter instance) {
    // Each field makes its own provideRepository call with its own read of the ApiService, so no
    // repository is built once here and passed to both. A null ApiService throws
    // NullPointerException.
    instance.packageService = repositoryModule.provideUseCase(
        repositoryModule.provideRepository(Preconditions.checkNotNullFromComponent(appComponent.getApiService())));
    instance.repositoryHolder = repositoryModule.provideOtherUseCase(
        repositoryModule.provideRepository(Preconditions.checkNotNullFromComponent(appComponent.getApiService())));
    return instance;
  }

  public static final class Builder {
    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null throws immediately, and when this is never set, build supplies a new module.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Null throws at once, and build throws IllegalStateException if this was never given.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The app component is required; a missing RepositoryModule is made here.
     */
    public DaggerComponentBuilder build() {
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerComponentBuilder(repositoryModule, appComponent);
    }
  }
}
