/*
 * AsyncTask base whose background step throws AbstractMethodError unless overridden.
 */
package app.segment.task;

import android.os.AsyncTask;

public class BaseTask extends AsyncTask<Void, Void, Void>{

	@Override
	protected Void doInBackground(Void... params) {
		throw new AbstractMethodError();
	}

}
