/*
 * Receives the payment option that was selected.
 */
package payment.view;

public interface PaymentOptionListener {
    void onOptionSelected(PaymentOption option);
}
