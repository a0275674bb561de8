package com.evtabex.abenity.network;

/**
 * Receives an API answer on the main thread. Failures are logged by the API and not reported.
 */
public interface ApiCallback<T> {

    void onSuccess(T data);
}
