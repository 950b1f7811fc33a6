// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public interface RequestCallback {
    default void onSuccess(int requestCode, Object response) {}
    default void onFailure(int requestCode) {}
    default void onSuccess() {}
    default void onError(String message) {}
}
