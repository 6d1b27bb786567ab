package payment.view;

import co.solvilix.android.api.g_2;
import co.solvilix.android.models.Capability;
import co.solvilix.android.models.Model;

import functions.Callback1;

import core.KotlinUnit;
import core.Result;

public interface ModelRequest<T extends Model> {

    long getCacheTimeout();

    String getEndpoint();

    Capability getCapability();

    void setResultListener(ResultListener listener);

    /**
     * The callback receives a Result typed to T or a subtype of it.
     */
    void requestModel(g_2<T> request, Callback1<? super Result<? extends T>, KotlinUnit> callback);
}
