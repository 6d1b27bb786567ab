/*
 * Dagger factory that hands out the Context from AppModule.getContext, keeping only the module.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * DaggerAppComponent uses this unwrapped and also calls provideContext directly, so every Context
 * request reaches the module again.
 */
public final class ContextProvider implements Factory<Context> {
    private final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    /**
     * Asks the module on every call and passes the result through Preconditions.checkNotNullFromProvides.
     */
    public static Context provideContext(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
