/*
 * Copies seek bar progress straight into the activity's value, shows it in the label and redraws.
 */
package app.segment.task;

import android.widget.SeekBar;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.motionactivity.PhotoMotionEffectAct;

public class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {

	
	public final PhotoMotionEffectAct activity;

	public ValueSeekListener(PhotoMotionEffectAct act) {
	
		this.activity = act;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		activity.value  = progress;
		// Negative progress is clamped to zero, while the label still shows the raw progress.
		if(activity.value < 0) activity.value = 0;
		
		activity.valueLabel.setText(progress + "");
		
		activity.redraw(0,0);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	
	}

}
