package com.lanvonex.core.views.live;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.util.DelayedRunner;

/**
 * Image of a teaser or episode; its own LiveThumbnailPresenter shows the live thumbnail while the
 * program runs and the program image otherwise.
 */
public class LiveThumbImageView extends ImageView implements ThumbnailView {

    private final LiveThumbnailPresenter liveThumbImageViewPresenter;

    public LiveThumbImageView(Context context) {
        this(context, null);
    }

    public LiveThumbImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        liveThumbImageViewPresenter = new LiveThumbnailPresenter(
                ((LanvonexApplication) context.getApplicationContext()).getComponent().getNetworkMonitor(),
                new DelayedRunner());
    }

    public LiveThumbnailPresenter getLiveThumbImageViewPresenter() {
        return liveThumbImageViewPresenter;
    }

    public void bind() {
        liveThumbImageViewPresenter.bindView(this);
    }

    public void render() {
        bind();
    }

    public void unbind() {
        liveThumbImageViewPresenter.getScreen();
    }

    public void release() {
        unbind();
    }

    @Override
    public void setImageURI(String url) {
        setImageURI(url != null ? Uri.parse(url) : null);
    }
}
