package app.di;

import com.google.gson.Gson;

import oc.b_2;
import oc.d_2;

public final class GsonProvider implements b_2<Gson> {
    private final AppModule module;

    public GsonProvider(AppModule module) {
        this.module = module;
    }

    public static GsonProvider create(AppModule module) {
        return new GsonProvider(module);
    }

    /**
     * Asks the module each time and passes the result through d_2.f.
     */
    public static Gson provideGson(AppModule instance) {
        return d_2.f(instance.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
