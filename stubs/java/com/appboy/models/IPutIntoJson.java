// Stand-in for the Appboy (Braze) messaging SDK, not the SDK.
package com.appboy.models;

public interface IPutIntoJson<T> {
    T forJsonPut();
}
