/*
 * Builds a Fresco controller that loads the image at the given URI string and reports load events
 * to the supplied listener. Each call returns a new controller.
 */
package com.lanvonex.mobile.support;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ImageControllerFactory {

    /**
     * Both arguments are checked by the Kotlin runtime, and a null one makes the call throw. The
     * string goes to Uri.parse without further validation.
     */
    public final DraweeController buildController(String image, ControllerListener<? super ImageInfo> controllerListener) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        Intrinsics.checkParameterIsNotNull(controllerListener, "controllerListener");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(Uri.parse(image)).build();
        Intrinsics.checkExpressionValueIsNotNull(controller, "Fresco.newDraweeControll\u2026\n                .build()");
        return controller;
    }
}
