// Stand-in for the Zendesk SDK's com.zendesk.service.ZendeskCallback: the result of a stand-in Zendesk call.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);
}
