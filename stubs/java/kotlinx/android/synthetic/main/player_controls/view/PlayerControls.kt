// Stand-in for the Kotlin Android Extensions plugin's generated accessors for
// layout/player_controls.xml, not the plugin: written by hand, only for the ids the code uses.
// Each access looks the view up under the receiver view.
package kotlinx.android.synthetic.main.player_controls.view

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import com.bbv.player.R
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.component.player.ProgressControl

/**
 * Each accessor here throws NullPointerException when the id is not found under the receiver,
 * where the plugin's platform-typed accessors give null.
 */
val View.playerControlsBackgroundImage: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.playerControlsBackgroundImage)!!

val View.playerControlsBackgroundOverlay: View
    get() = findViewById<View>(R.id.playerControlsBackgroundOverlay)!!

val View.playerControlsHeader: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.playerControlsHeader)!!

val View.playerControlsChannelIcon: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.playerControlsChannelIcon)!!

val View.playerControlsTitle: TextView
    get() = findViewById<TextView>(R.id.playerControlsTitle)!!

val View.playerControlsSubtitle: TextView
    get() = findViewById<TextView>(R.id.playerControlsSubtitle)!!

val View.playerControlsButtonClose: TextView
    get() = findViewById<TextView>(R.id.playerControlsButtonClose)!!

val View.playerControlsMain: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.playerControlsMain)!!

val View.playerControlsButtonRestart: TextView
    get() = findViewById<TextView>(R.id.playerControlsButtonRestart)!!

val View.playerControlsButtonRewind: TextView
    get() = findViewById<TextView>(R.id.playerControlsButtonRewind)!!

val View.playerControlsButtonPlayPause: TextView
    get() = findViewById<TextView>(R.id.playerControlsButtonPlayPause)!!

val View.playerControlsButtonForward: TextView
    get() = findViewById<TextView>(R.id.playerControlsButtonForward)!!

val View.playerControlsButtonLive: TextView
    get() = findViewById<TextView>(R.id.playerControlsButtonLive)!!

val View.playerControlsRecordingButton: TextView
    get() = findViewById<TextView>(R.id.playerControlsRecordingButton)!!

val View.playerControlsMediaMenuButton: TextView
    get() = findViewById<TextView>(R.id.playerControlsMediaMenuButton)!!

val View.playerControlsPipButton: TextView
    get() = findViewById<TextView>(R.id.playerControlsPipButton)!!

val View.playerControlsVolumeButton: TextView
    get() = findViewById<TextView>(R.id.playerControlsVolumeButton)!!

val View.playerControlsFullscreenButton: TextView
    get() = findViewById<TextView>(R.id.playerControlsFullscreenButton)!!

val View.playerControlsProgress: ProgressControl
    get() = findViewById<ProgressControl>(R.id.playerControlsProgress)!!

val View.playerControlsRemainingTime: TextView
    get() = findViewById<TextView>(R.id.playerControlsRemainingTime)!!
