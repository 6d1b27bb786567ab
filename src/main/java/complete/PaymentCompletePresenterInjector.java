/*
 * Sets a PaymentCompletePresenter's application field from outside the presenter, with no null
 * check.
 */
package complete;

import com.gartavik.android.RockyApplication;
import com.gartavik.android.payment.features.complete.PaymentCompletePresenter;

public final class PaymentCompletePresenterInjector {
  /**
   * Private, so the class is only a holder for the static method.
   */
  private PaymentCompletePresenterInjector() {
  }

  public static void injectApplication(PaymentCompletePresenter instance,
      RockyApplication application) {
    instance.mApplication = application;
  }
}
