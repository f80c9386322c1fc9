/*
 * Renders a provider tile in a carousel. bindTeaser ignores any teaser that is not a
 * PROVIDER_TILE. Otherwise it sets a pluralised video count from the ProviderItemSource, loads the
 * provider logo sharp into one image view and box-blurred into the background view, and attaches a
 * click handler. The injected helpers are set only once bindModel has run component.inject. On
 * click the handler reports to the CarouselListener, using the providerId given to bindTeaser or,
 * when that is empty, the id the item source returns at click time.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bbv.player.R;
import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.ui.holder.BaseViewHolder;
import com.lanvonex.mobile.adapter.CarouselAdapter;

import javax.inject.Inject;

public class ProviderViewHolder extends BaseViewHolder {

    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.background)
    SimpleDraweeView background;
    @BindView(R.id.label)
    TextView label;

    @Inject
    SessionPrefs config;
    @Inject
    StringProvider resourceHelper;
    @Inject
    AndroidVersion buildInfo;

    private final CarouselAdapter.CarouselListener clickListener;
    private final String contextId;
    private final ProviderItemSource itemSource;

    /**
     * Supplies the count shown in the label and the fallback provider id used on click; both are
     * read when needed, not stored by the holder.
     */
    public interface ProviderItemSource {
        int getItemCount();

        String getProviderId();
    }


    /**
     * Preconditions rejects a null itemSource or listener with an exception at construction;
     * contextId may be null and is passed unchanged to both click callbacks.
     */
    ProviderViewHolder(final ViewGroup container, final ProviderItemSource itemSource, final CarouselAdapter.CarouselListener listener, final MobileComponent mobileComponent, final String contextId) {
        super(R.layout.view_carrousel_provider_item, container, mobileComponent);
        this.itemSource = Preconditions.checkNotNull(itemSource);
        this.clickListener = Preconditions.checkNotNull(listener);
        this.contextId = contextId;

    }

    @Override
    protected void bindModel(final MobileComponent component) {
        component.inject(this);
    }


    public void bindTeaser(final Teaser provider, final String providerId) {
        if (!provider.getTeasableType().equals(TeasableType.PROVIDER_TILE)) {
            return;
        }

        // The label counts one item fewer than the source reports: with 5 items, both the plural
        // quantity and the format argument are 4.
        final int itemsCount = itemSource.getItemCount() - 1;
        final String availableVideosString =
                resourceHelper.getPluralString(R.plurals.avod_provider_available_videos_plurals, itemsCount, itemsCount);
        label.setText(availableVideosString);

        // The logo is requested at 480x270; when the resulting URL is blank, neither image view is
        // updated by this bind.
        final String url = provider.getLogo(config.getLogoBaseUrl(), "480x270", true);

        if (!resourceHelper.isBlank(url)) {
            final Uri logoUri = Uri.parse(url);
            logo.setImageURI(logoUri);

            // The blurred background is built from the same URI as the logo, so both views show
            // the same source image.
            final ImageRequest blurRequest =
                    ImageRequestBuilder.newBuilderWithSource(logoUri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(20))
                    .build();

            // Passing the current controller as the old one lets Fresco reuse it when a recycled
            // holder is bound again.
            final PipelineDraweeController controller =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(blurRequest)
                    .setOldController(background.getController())
                    .build();

            background.setController(controller);
        }

        // Each bind installs a new listener that replaces the previous one, so a click always uses
        // the providerId from the latest bind.
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // TextUtils.isEmpty treats null as empty, so a null providerId also takes the
                // onReminderRemoved path with the item source's id.
                if (!TextUtils.isEmpty(providerId)) {
                    clickListener.onTrackingUpdate(providerId, contextId);
                } else {
                    clickListener.onReminderRemoved(itemSource.getProviderId(), contextId);
                }
            }
        });

        applyRipple(container);

    }

    /**
     * The ripple background is applied only on Lollipop or later; on older versions the container
     * keeps its background from the layout.
     */
    private void applyRipple(final View container) {
        if (buildInfo.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            container.setBackgroundResource(R.drawable.ripple_effect);
        }
    }
}
