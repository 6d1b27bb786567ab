/*
 * Contract for a request that yields a model of type T, exposing its cache timeout, endpoint and
 * capability, a result-listener hook, and a fetch that reports through a Kotlin Result callback.
 */
package payment.view;

import co.solvilix.android.api.g_2;
import co.solvilix.android.models.Capability;
import co.solvilix.android.models.Model;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.Result;

public interface ModelRequest<T extends Model> {

    long getCacheTimeout();

    String getEndpoint();

    Capability getCapability();

    void setResultListener(ResultListener listener);

    void requestModel(g_2<T> request, Function1<? super Result<? extends T>, Unit> callback);
}
