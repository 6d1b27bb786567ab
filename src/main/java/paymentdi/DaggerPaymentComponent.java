/*
 * Builder takes a required AppComponent and an optional PaymentModule, and the three entry points
 * each route to a private helper for one presenter. The main payment presenter gets the
 * application and eight use cases. The PromptPay and process-payment presenters each get one
 * payment-status use case. Each helper calls getPaymentRepository on its own, so no repository
 * object is kept on the component between calls.
 */
package paymentdi;

import app.di.AppComponent;
import app.payment.PaymentRepository;

import com.gartavik.android.payment.PaymentPresenter;
import com.gartavik.android.payment.features.process.ProcessPaymentPresenter;
import com.gartavik.android.payment.features.promptpay.PromptPayProcessPresenter;

import dagger.internal.Preconditions;

/**
 * Wires PaymentModule over the app component. Each inject call builds a fresh repository and its
 * use cases through the module's provide methods.
 */
public final class DaggerPaymentComponent implements PaymentComponent {
  private final PaymentModule paymentModule;

  private final AppComponent appComponent;

  private DaggerPaymentComponent(PaymentModule paymentModuleParam, AppComponent appComponentParam) {
    this.paymentModule = paymentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads the call tag and ApiService from the app component on every call. A null repository from
   * the module throws NullPointerException.
   */
  private PaymentRepository getPaymentRepository() {
    return Preconditions.checkNotNullFromProvides(
        paymentModule.provideRepository(appComponent.getCallTag(), appComponent.getApiService()));
  }

  @Override
  public void inject(PaymentPresenter paymentPresenter) {
    injectPaymentPresenter(paymentPresenter);
  }

  @Override
  public void inject(PromptPayProcessPresenter promptPayProcessPresenter) {
    injectPromptPayProcessPresenter(promptPayProcessPresenter);
  }

  /**
   * This overrides PaymentComponent under a different method name and routes like the two inject
   * methods.
   */
  @Override
  public void injectInto(ProcessPaymentPresenter processPaymentPresenter) {
    injectProcessPaymentPresenter(processPaymentPresenter);
  }

  private PaymentPresenter injectPaymentPresenter(PaymentPresenter instance) {
    // All use cases of one presenter share one repository.
    PaymentRepository repository = getPaymentRepository();
    // A null application from the app component throws NullPointerException before any use case is
    // set.
    instance.mApplication = Preconditions.checkNotNullFromComponent(appComponent.getApplication());
    // Each of the eight fields gets a different provider of the module, and all providers are
    // given the same repository. The pairing of field and provider set here decides which use case
    // each field holds, whatever the names suggest.
    instance.loadPaymentUsecase = paymentModule.providePaymentFetcher(repository);
    instance.linePaymentUsecase = paymentModule.provideBankTransactionCreator(repository);
    instance.promptPayPaymentUsecase = paymentModule.providePaymentStatusFetcher(repository);
    instance.confirmLinePaymentUsecase = paymentModule.provideTransactionFetcher(repository);
    instance.removeCardUseCase = paymentModule.provideSavedCardFetcher(repository);
    instance.addCardUseCase = paymentModule.provideCardListFetcher(repository);
    instance.cardPaymentUsecase = paymentModule.provideTransactionCreator(repository);
    instance.getBankTransactionUseCase = paymentModule.provideCardTransactionCreator(repository);
    return instance;
  }

  private PromptPayProcessPresenter injectPromptPayProcessPresenter(
      PromptPayProcessPresenter instance) {
    // Makes its own getPaymentRepository call for this single use case.
    instance.getPaymentStatusUsecase = paymentModule.providePaymentStatusFetcher(getPaymentRepository());
    return instance;
  }

  private ProcessPaymentPresenter injectProcessPaymentPresenter(ProcessPaymentPresenter instance) {
    instance.getPaymentStatusUseCase = paymentModule.providePaymentStatusFetcher(getPaymentRepository());
    return instance;
  }

  public static final class Builder {
    private PaymentModule paymentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null throws at once, and if this is left unset, build creates a new module.
     */
    public Builder paymentModule(PaymentModule paymentModuleParam) {
      this.paymentModule = Preconditions.checkNotNull(paymentModuleParam);
      return this;
    }

    /**
     * This is required, and build throws IllegalStateException if it was never called.
     */
    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * The module defaults to a new PaymentModule; the app component must have been given.
     */
    public PaymentComponent build() {
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPaymentComponent(paymentModule, appComponent);
    }
  }
}
