package app.di;

import android.content.Context;

import oc.b_2;
import oc.d_2;

public final class ContextProvider implements b_2<Context> {
    private final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    /**
     * Asks the module on every call and passes the result through d_2.f.
     */
    public static Context provideContext(AppModule instance) {
        return d_2.f(instance.provideContext());
    }

    @Override
    public Context get() {
        // Nothing is held here; each get() goes back to the module.
        return provideContext(module);
    }
}
