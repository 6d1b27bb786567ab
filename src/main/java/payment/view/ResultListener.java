/*
 * Receives a result as an untyped Object, so receivers must cast it.
 */
package payment.view;

public interface ResultListener {

    void onResult(Object model);
}
