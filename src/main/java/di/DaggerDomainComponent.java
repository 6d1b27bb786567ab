/*
 * Builder takes a required AppComponent and an optional DomainModule, and each inject asks the
 * module for three services and hands them to PackageDetailPresenterInjector in a fixed order.
 * Every service provider calls apiRepository() for itself. So one inject asks DomainModule for a
 * repository three times and reads the app component's ApiService three times.
 */
package di;

import app.di.AppComponent;
import app.packages.api.BillingCallService;
import app.packages.api.PackageService;
import app.packages.di.DomainModule;
import app.repository.ApiRepository;
import app.viewmodel.RepositoryHolder;
import billing.subscription.PackageDetailPresenterInjector;
import com.gartavik.android.packages.detail.PackageDetailPresenter;
import dagger.internal.Preconditions;

/**
 * Wires DomainModule on top of the AppComponent's ApiService and fills the package detail
 * presenter through PackageDetailPresenterInjector.
 */
public final class DaggerDomainComponent {
  private final DomainModule domainModule;

  private final AppComponent appComponent;

  private DaggerDomainComponent(DomainModule domainModuleParam, AppComponent appComponentParam) {
    this.domainModule = domainModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each service provider below calls this anew, and the result is not cached. A null ApiService
   * or a null repository from the module throws NullPointerException.
   */
  private ApiRepository apiRepository() {
    return Preconditions.checkNotNullFromProvides(domainModule.provideRepository(
        Preconditions.checkNotNullFromComponent(appComponent.getApiService())));
  }

  private BillingCallService billingCallService() {
    return Preconditions.checkNotNullFromProvides(domainModule.provideBillingCallService(apiRepository()));
  }

  private PackageService packageService() {
    return Preconditions.checkNotNullFromProvides(domainModule.providePackageService(apiRepository()));
  }

  private RepositoryHolder repositoryHolder() {
    return Preconditions.checkNotNullFromProvides(domainModule.provideRepositoryHolder(apiRepository()));
  }

  public void inject(PackageDetailPresenter presenter) {
    injectPackageDetailPresenter(presenter);
  }

  /**
   * The billing call service, package service and repository holder go to the first, second and
   * third injector slots. The repositories are requested in this same sequence.
   */
  private PackageDetailPresenter injectPackageDetailPresenter(PackageDetailPresenter instance) {
    PackageDetailPresenterInjector.injectFirstDependency(instance, billingCallService());
    PackageDetailPresenterInjector.injectSecondDependency(instance, packageService());
    PackageDetailPresenterInjector.injectThirdDependency(instance, repositoryHolder());
    return instance;
  }

  public static final class Builder {
    private DomainModule domainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws right away, while leaving it unset lets build create one.
     */
    public Builder domainModule(DomainModule domainModule) {
      this.domainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * Null is refused here, and build throws IllegalStateException if this was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing DomainModule is created here; a missing AppComponent throws.
     */
    public DaggerDomainComponent build() {
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDomainComponent(domainModule, appComponent);
    }
  }
}
