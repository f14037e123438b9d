/*
 * Maps a 0 to 100 seek bar onto the activity's 0 to 255 opacity, shows the raw progress and
 * redraws.
 */
package app.segment.task;

import android.widget.SeekBar;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.motionactivity.PhotoMotionEffectAct;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

	
	public final PhotoMotionEffectAct activity;

	public OpacitySeekListener(PhotoMotionEffectAct act) {
	
		this.activity = act;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Integer math multiplies first, so 50 gives 127 and 100 gives 255.
		activity.opacity = progress * 255/100;
		
		if(activity.opacity < 0) activity.opacity = 0;
		
		activity.opacityLabel.setText(progress + "");
		
		activity.redraw(0,0);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	
	}

}
