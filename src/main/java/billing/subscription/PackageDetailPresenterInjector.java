package billing.subscription;

import app.packages.api.BillingCallService;
import app.packages.api.PackageService;
import app.viewmodel.RepositoryHolder;
import com.gartavik.android.packages.detail.PackageDetailPresenter;
import mc.a_2;

/**
 * Each method writes one presenter field directly and does no null check, so a null dependency is
 * stored as given.
 */
public final class PackageDetailPresenterInjector implements a_2<PackageDetailPresenter> {

    public static void injectFirstDependency(PackageDetailPresenter instance,
            BillingCallService firstDependency) {
        // The BillingCallService becomes cancelPackageUsecase.
        instance.cancelPackageUsecase = firstDependency;
    }

    public static void injectSecondDependency(PackageDetailPresenter instance,
            PackageService secondDependency) {
        instance.currentPackageUsecase = secondDependency;
    }

    public static void injectThirdDependency(PackageDetailPresenter instance,
            RepositoryHolder thirdDependency) {
        instance.detailDependency = thirdDependency;
    }
}
