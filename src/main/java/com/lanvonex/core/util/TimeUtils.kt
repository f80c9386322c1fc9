/*
 * Static helpers for Java callers. They load an image into a Fresco SimpleDraweeView with an
 * optional box-blur postprocessor, resolve strings, colors and vector drawables against a
 * context's resources and theme, and add one day to a Joda DateTime. No function holds state or
 * depends on another.
 */
package com.lanvonex.core.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

object TimeUtils {
    // A processor value of 0 loads the image without a postprocessor
    @JvmStatic
    fun loadImage(view: SimpleDraweeView, uri: Uri?, processorParam: Int) {
        // A null uri is passed on as an empty string instead of being loaded. A nonzero
        // processorParam is given to IterativeBoxBlurPostProcessor as its constructor argument.
        when {
            uri == null -> view.setImageURI("")
            processorParam == 0 -> view.setImageURI(uri, view.context)
            else -> {
                val request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(processorParam))
                    .build()
                // Passing the view's current controller lets Fresco reuse it instead of building a
                // fresh controller for each load.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(view.controller)
                    .build()
                view.setController(controller as PipelineDraweeController)
            }
        }
    }

    @JvmStatic
    fun setTextResource(textView: TextView, resId: Int) {
        textView.text = textView.resources.getString(resId)
    }

    @JvmStatic
    fun getThemeColor(context: Context, resId: Int): Int {
        return android.support.v4.content.res.ResourcesCompat.getColor(context.resources, resId, context.theme)
    }

    @JvmStatic
    fun getThemeDrawable(context: Context, resId: Int): Drawable? {
        // create returns null when the resource cannot be inflated as a vector drawable, hence the
        // nullable result.
        return android.support.graphics.drawable.VectorDrawableCompat.create(context.resources, resId, context.theme)
    }

    /**
     * Joda DateTime is immutable, so this returns a new instance one calendar day later and leaves
     * date unchanged.
     */
    @JvmStatic
    fun tomorrow(date: org.joda.time.DateTime): org.joda.time.DateTime = date.plusDays(1)
}
