/*
 * Builder takes a required AppComponent and an optional ToppingModule, and each inject fills the
 * top-up presenter's two requests and its navigation step. ToppingModule constructs new objects,
 * so each inject gives fresh requests. The loading request and the buying request each read the
 * app component's ApiService and call tag separately.
 */
package di;

import app.di.AppComponent;
import com.gartavik.android.topping.DataToppingPresenter;
import dagger.internal.Preconditions;

/**
 * Wires ToppingModule on top of the AppComponent's ApiService and call tag, and fills the top-up
 * presenter's requests.
 */
public final class DaggerToppingComponent {
  private final ToppingModule toppingModule;

  private final AppComponent appComponent;

  private DaggerToppingComponent(ToppingModule toppingModuleParam, AppComponent appComponentParam) {
    this.toppingModule = toppingModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(DataToppingPresenter presenter) {
    injectDataToppingPresenter(presenter);
  }

  private DataToppingPresenter injectDataToppingPresenter(DataToppingPresenter instance) {
    // Both requests are built on the same ApiService and call tag pair. A null from the component
    // or from the module throws NullPointerException.
    instance.getDataToppings = Preconditions.checkNotNullFromProvides(toppingModule.provideDataToppingRequest(
        Preconditions.checkNotNullFromComponent(appComponent.getApiService()),
        Preconditions.checkNotNullFromComponent(appComponent.getCallTag())));
    instance.buyTopping = Preconditions.checkNotNullFromProvides(toppingModule.provideBuyToppingRequest(
        Preconditions.checkNotNullFromComponent(appComponent.getApiService()),
        Preconditions.checkNotNullFromComponent(appComponent.getCallTag())));
    // This step needs nothing from the app component, since it receives the view when it
    // navigates.
    instance.navigateToBuyingComplete = Preconditions.checkNotNullFromProvides(toppingModule.provideNavigateToBuyingComplete());
    return instance;
  }

  public static final class Builder {
    private ToppingModule toppingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null throws immediately, and an unset module is replaced in build.
     */
    public Builder toppingModule(ToppingModule toppingModule) {
      this.toppingModule = Preconditions.checkNotNull(toppingModule);
      return this;
    }

    /**
     * This is required, and build throws IllegalStateException when it was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing ToppingModule is created here; a missing AppComponent throws.
     */
    public DaggerToppingComponent build() {
      if (toppingModule == null) {
        this.toppingModule = new ToppingModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerToppingComponent(toppingModule, appComponent);
    }
  }
}
