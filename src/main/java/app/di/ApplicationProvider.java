/*
 * Dagger factory that hands out the RockyApplication from AppModule.provideApplication, keeping
 * only the module.
 */
package app.di;

import com.gartavik.android.RockyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * DaggerAppComponent wraps this factory in DoubleCheck, so each component asks the module for the
 * application only once.
 */
public final class ApplicationProvider implements Factory<RockyApplication> {
    private final AppModule module;

    public ApplicationProvider(AppModule module) {
        this.module = module;
    }

    public static ApplicationProvider create(AppModule module) {
        return new ApplicationProvider(module);
    }

    /**
     * Asks the module on every call and passes the result through Preconditions.checkNotNullFromProvides.
     */
    public static RockyApplication provideApplication(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideApplication());
    }

    @Override
    public RockyApplication get() {
        return provideApplication(module);
    }
}
