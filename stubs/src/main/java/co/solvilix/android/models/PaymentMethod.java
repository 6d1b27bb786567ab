// Stand-in for the Solvilix payment SDK's co.solvilix.android.models.PaymentMethod: one payment method of a capability.
package co.solvilix.android.models;

public class PaymentMethod extends Model {
    public PaymentMethod() {
    }

    public PaymentMethod(String id) {
        super(id);
    }
}
