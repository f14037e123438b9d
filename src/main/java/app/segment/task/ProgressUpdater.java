/*
 * Runnable, posted to the UI thread, that shows or hides the owning task's progress bar; GONE also
 * frees its layout space.
 */
package app.segment.task;

import android.view.View;

public class ProgressUpdater implements Runnable {

	public final SegmentationTask owner;
	public final boolean visible;
	
	
	public ProgressUpdater(SegmentationTask owner, boolean visible) {
	
		this.owner = owner;
		this.visible = visible;
	}


	@Override
	public void run() {
		
		owner.progressBar.setVisibility(visible? View.VISIBLE: View.GONE);
		
	}

}
