/*
 * Reads the seek bar as degrees, shows that value and stores it in radians on the activity before
 * redrawing.
 */
package app.segment.task;

import android.widget.SeekBar;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.motionactivity.PhotoMotionEffectAct;

public class RadiansSeekListener implements SeekBar.OnSeekBarChangeListener {

	
	public final PhotoMotionEffectAct activity;

	public RadiansSeekListener(PhotoMotionEffectAct act) {
	
		this.activity = act;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		activity.radiansLabel.setText(progress + "");
		// Scales by pi/180, so 90 gives about 1.5708.
		activity.radians = Math.toRadians(progress);
		
		activity.redraw(0,0);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	
	}

}
