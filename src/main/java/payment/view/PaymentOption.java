/*
 * Describes a payment option by title and an amount range with a step.
 */
package payment.view;

public interface PaymentOption {

    final class PaymentOptionDefaults {
        /**
         * Both helpers ignore their argument and return null.
         */
        public static String defaultTitle(PaymentOption option) {
            return null;
        }

        public static Integer defaultMinAmount(PaymentOption option) {
            return null;
        }
    }

    String getTitle();

    Integer getMinAmount();

    Integer getMaxAmount();

    Integer getStep();

}
