/*
 * View contract for payment screens: toggles a loading state and shows lists of recent, regular or
 * installment payment methods, or a single source, econtext, capability or payment method.
 */
package payment.view;

import co.solvilix.android.models.Capability;
import co.solvilix.android.models.PaymentMethod;
import co.solvilix.android.models.Source;
import co.solvilix.android.models.SupportedEcontext;

import java.util.List;

public interface PaymentMethodView {

    void showLoading();

    void hideLoading();

    void showRecentPaymentMethods(List<PaymentMethod> methods);

    void showPaymentMethods(List<PaymentMethod> methods);

    void showInstallmentMethods(List<PaymentMethod> methods);

    void showSource(Source source);

    void showEcontext(SupportedEcontext econtext);

    void showCapability(Capability capability);

    void showPaymentMethod(PaymentMethod method);
}
