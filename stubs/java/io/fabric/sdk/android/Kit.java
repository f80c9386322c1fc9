// Stand-in for Fabric (io.fabric.sdk.android), not the library: a kit that Fabric.with sets up.
package io.fabric.sdk.android;

public abstract class Kit {
    protected void onStart() {
    }
}
