/*
 * inject takes the app component's Context and turns it into a card tokenizer through
 * PresenterModule. It then wraps the tokenizer in a card use case and stores that in
 * CardPresenter.mUsecase. The Builder must receive an AppComponent before build().
 */
package cardpaymentdi;

import app.di.AppComponent;

import com.gartavik.android.payment.features.card.CardPresenter;

import dagger.internal.Preconditions;

/**
 * Wires PresenterModule over the app component: the card use case gets a tokenizer built on the
 * application context.
 */
public final class DaggerPresenterComponent implements PresenterComponent {
  private final PresenterModule presenterModule;

  private final AppComponent appComponent;

  private DaggerPresenterComponent(PresenterModule presenterModuleParam,
      AppComponent appComponentParam) {
    this.presenterModule = presenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CardPresenter cardPresenter) {
    injectCardPresenter(cardPresenter);
  }

  private CardPresenter injectCardPresenter(CardPresenter instance) {
    // A new tokenizer and use case are built on every injection. A null Context from the app
    // component makes checkNotNullFromComponent throw.
    instance.mUsecase = presenterModule.provideCardUsecase(
        presenterModule.provideCardTokenizer(
            Preconditions.checkNotNullFromComponent(appComponent.getContext())));
    return instance;
  }

  public static final class Builder {
    private PresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder presenterModule(PresenterModule presenterModuleParam) {
      // Both Builder setters reject null at once with a NullPointerException.
      this.presenterModule = Preconditions.checkNotNull(presenterModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public PresenterComponent build() {
      // The module is optional and defaults to a new PresenterModule.
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // The app component is required, and build() throws IllegalStateException without it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPresenterComponent(presenterModule, appComponent);
    }
  }
}
