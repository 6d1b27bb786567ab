/*
 * Static setters put the ApiService and the RockyApplication into the billing-address presenter's
 * fields. Each setter is independent of the other, so they can be called in either order.
 */
package editbill;

import app.api.model.ApiService;

import com.gartavik.android.RockyApplication;
import com.gartavik.android.profile.editbill.EditBillingAddressPresenter;

/**
 * Each method assigns one presenter field directly, with no checks.
 */
public final class EditBillingAddressPresenterInjector {

    /**
     * Holds only static methods, so it cannot be instantiated.
     */
    private EditBillingAddressPresenterInjector() {
    }

    public static void injectApiService(EditBillingAddressPresenter instance, ApiService apiService) {
        instance.rockyService = apiService;
    }

    public static void injectApplication(EditBillingAddressPresenter instance, RockyApplication application) {
        instance.application = application;
    }
}
