/*
 * Generated ButterKnife binding for PreviewPlayerView. The constructor finds the surface, subtitle
 * and controller views by id in source and assigns them to the target's package-private fields,
 * and unbind sets them back to null. findRequiredViewAsType fails when a view is missing or of the
 * wrong type, naming the field in its message.
 */
package com.lanvonex.mobile.components.previewplayer;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;

public class PreviewPlayerView_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind and also serves as the already-unbound flag,
     * so a second unbind throws.
     */
    private PreviewPlayerView target;

    public PreviewPlayerView_ViewBinding(PreviewPlayerView target, View source) {
        this.target = target;

        target.surfaceView =
                Utils.findRequiredViewAsType(source, R.id.view_preview_player_surface_view, "field 'surfaceView'",
                        SurfaceView.class);
        target.subtitlesView =
                Utils.findRequiredViewAsType(source, R.id.view_preview_player_subtitles, "field 'subtitlesView'",
                        SubtitleView.class);
        target.videoControllerView =
                Utils.findRequiredViewAsType(source, R.id.view_preview_player_controllers,
                        "field 'videoControllerView'", MobileVideoControllerView.class);
    }

    @Override
    public void unbind() {
        PreviewPlayerView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.surfaceView = null;
        target.subtitlesView = null;
        target.videoControllerView = null;
    }
}
