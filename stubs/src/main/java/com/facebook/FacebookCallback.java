// Stand-in for the Facebook login SDK's com.facebook.FacebookCallback: the outcome of a Facebook sign-in.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
