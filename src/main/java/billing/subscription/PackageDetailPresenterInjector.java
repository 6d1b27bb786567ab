/*
 * Assigns three provider-supplied dependencies to fields of a package-detail presenter, in the
 * style of a Dagger members injector. The create factory or constructor captures the providers.
 * Each injectMembers call then fetches one value from every provider and hands it to a static
 * helper that writes the matching field. The static helpers can also be called directly with
 * ready-made values, bypassing the providers.
 */
package billing.subscription;

import app.packages.api.BillingCallService;
import app.packages.api.PackageService;
import app.viewmodel.RepositoryHolder;
import com.gartavik.android.packages.detail.PackageDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PackageDetailPresenterInjector implements MembersInjector<PackageDetailPresenter> {
    private final Provider<BillingCallService> firstDependencyProvider;

    private final Provider<PackageService> secondDependencyProvider;

    private final Provider<RepositoryHolder> thirdDependencyProvider;

    public PackageDetailPresenterInjector(Provider<BillingCallService> firstDependencyProvider,
            Provider<PackageService> secondDependencyProvider,
            Provider<RepositoryHolder> thirdDependencyProvider) {
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.thirdDependencyProvider = thirdDependencyProvider;
    }

    public static MembersInjector<PackageDetailPresenter> create(
            Provider<BillingCallService> firstDependencyProvider,
            Provider<PackageService> secondDependencyProvider,
            Provider<RepositoryHolder> thirdDependencyProvider) {
        return new PackageDetailPresenterInjector(firstDependencyProvider,
                secondDependencyProvider, thirdDependencyProvider);
    }

    @Override
    public void injectMembers(PackageDetailPresenter instance) {
        // Each provider's get() runs once per injection, in first, second, third order, so scoping
        // of the returned instances is decided by the providers.
        injectFirstDependency(instance, firstDependencyProvider.get());
        injectSecondDependency(instance, secondDependencyProvider.get());
        injectThirdDependency(instance, thirdDependencyProvider.get());
    }

    /**
     * Writes the field directly, so the presenter's field must be accessible from this package.
     */
    public static void injectFirstDependency(PackageDetailPresenter instance,
            BillingCallService firstDependency) {
        instance.mCancelPackageUsecase = firstDependency;
    }

    public static void injectSecondDependency(PackageDetailPresenter instance,
            PackageService secondDependency) {
        instance.mCurrentPackageUsecase = secondDependency;
    }

    public static void injectThirdDependency(PackageDetailPresenter instance,
            RepositoryHolder thirdDependency) {
        instance.detailDependency = thirdDependency;
    }
}
