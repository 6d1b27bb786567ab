/*
 * Builder collects an app component and an optional PresenterModule, and build makes the
 * component. Each inject call then asks the app component for its ApiService and fills the
 * presenter's two use-case fields. PresenterModule constructs new objects on every call, so every
 * inject gives the presenter a new repository and new use cases.
 */
package di;

import com.gartavik.android.talvoza.redeem.RedeemLuckyRewardsPresenter;

import dagger.internal.Preconditions;
import talvoza.TalvoZaRepository;

/**
 * Wires PresenterModule over the app component's ApiService: both use cases of the redeem
 * presenter share one repository.
 */
public final class DaggerAppComponent implements AppComponent {
  private final PresenterModule presenterModule;

  private final app.di.AppComponent component;

  private DaggerAppComponent(PresenterModule presenterModuleParam, app.di.AppComponent componentParam) {
    this.presenterModule = presenterModuleParam;
    this.component = componentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RedeemLuckyRewardsPresenter presenter) {
    injectRedeemLuckyRewardsPresenter(presenter);
  }

  private RedeemLuckyRewardsPresenter injectRedeemLuckyRewardsPresenter(RedeemLuckyRewardsPresenter instance) {
    // This repository is built once per inject call and passed to both providers below. A null
    // ApiService from the app component, or a null repository from the module, throws
    // NullPointerException here.
    TalvoZaRepository repository = Preconditions.checkNotNullFromProvides(presenterModule.provideRepository(
        Preconditions.checkNotNullFromComponent(component.getApiService())));
    instance.mRedeemUsecase = Preconditions.checkNotNullFromProvides(presenterModule.provideRedeemUsecase(repository));
    instance.mOpenGiftUsecase = Preconditions.checkNotNullFromProvides(presenterModule.provideMissionDataSource(repository));
    return instance;
  }

  public static final class Builder {
    private PresenterModule presenterModule;

    private app.di.AppComponent component;

    private Builder() {
    }

    /**
     * Passing null throws at once rather than at build.
     */
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * A null component is refused here, and build throws IllegalStateException if this was never
     * called.
     */
    public Builder component(app.di.AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * A missing PresenterModule is created here; a missing app component throws.
     */
    public AppComponent build() {
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      Preconditions.checkBuilderRequirement(component, app.di.AppComponent.class);
      return new DaggerAppComponent(presenterModule, component);
    }
  }
}
