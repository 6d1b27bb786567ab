/*
 * Dagger factory that hands out the Gson from AppModule.provideGson, keeping only the module.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * DaggerAppComponent wraps this in DoubleCheck, so each component asks the module for Gson only
 * once.
 */
public final class GsonProvider implements Factory<Gson> {
    private final AppModule module;

    public GsonProvider(AppModule module) {
        this.module = module;
    }

    public static GsonProvider create(AppModule module) {
        return new GsonProvider(module);
    }

    /**
     * Asks the module each time and passes the result through Preconditions.checkNotNullFromProvides.
     */
    public static Gson provideGson(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
