package app.di;

import com.gartavik.android.RockyApplication;

import oc.b_2;
import oc.d_2;

public final class ApplicationProvider implements b_2<RockyApplication> {
    private final AppModule module;

    public ApplicationProvider(AppModule module) {
        this.module = module;
    }

    public static ApplicationProvider create(AppModule module) {
        return new ApplicationProvider(module);
    }

    /**
     * Asks the module on every call and passes the result through d_2.f.
     */
    public static RockyApplication provideApplication(AppModule instance) {
        return d_2.f(instance.getApplication());
    }

    @Override
    public RockyApplication get() {
        // Nothing is held here; each get() goes back to the module.
        return provideApplication(module);
    }
}
