package com.draradex.sensor.presenter.read;

/**
 * What the screen hears from a sensor read: it starts, the sensor model, the collector could not
 * be reached, the answer was no model, and it is over (after each of the three outcomes).
 */
public interface IRead {
    void onPrepare();

    void onSuccess(String sensor);

    void onFail();

    void onError();

    void onComplete();
}
