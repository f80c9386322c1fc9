// Stand-in for the support library's media router (com.android.support:mediarouter-v7), not the
// library. It is an androidx.mediarouter provider, so the androidx MediaRouter (which the Cast
// framework also uses) publishes its routes under the subclass's own component name.
package android.support.v7.media;

import android.content.Context;
import android.content.Intent;

public abstract class MediaRouteProvider extends androidx.mediarouter.media.MediaRouteProvider {

    public MediaRouteProvider(Context context) {
        super(context);
    }

    public final void setDescriptor(MediaRouteProviderDescriptor descriptor) {
        setDescriptor(descriptor == null ? null : descriptor.descriptor);
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return null;
    }

    public abstract static class RouteController extends androidx.mediarouter.media.MediaRouteProvider.RouteController {

        public RouteController() {
        }

        public boolean onControlRequest(Intent intent, MediaRouter.ControlRequestCallback callback) {
            return false;
        }

        @Override
        public final boolean onControlRequest(Intent intent, androidx.mediarouter.media.MediaRouter.ControlRequestCallback callback) {
            return onControlRequest(intent, callback == null ? null : MediaRouter.ControlRequestCallback.forward(callback));
        }
    }
}
