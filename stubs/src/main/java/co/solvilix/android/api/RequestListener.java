// Stand-in for the Solvilix payment SDK's co.solvilix.android.api.RequestListener: the result of one gateway request.
package co.solvilix.android.api;

import co.solvilix.android.models.Model;

public interface RequestListener<T extends Model> {
    void onRequestSucceed(T model);

    void onRequestFailed(Throwable throwable);
}
