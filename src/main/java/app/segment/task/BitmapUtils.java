/*
 * Scaling and cropping helpers built on Bitmap.createBitmap.
 */
package app.segment.task;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

	/**
	 * Takes the w by h region at the origin and scales it with filtering: 200x100 at 0.5 gives
	 * about 100x50.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scale, int w, int h) {

	        Matrix matrix = new Matrix();
	        matrix.postScale(scale, scale);
	        return Bitmap.createBitmap(bitmap, 0, 0, w, h,
	                matrix, true);
	}


	public static Bitmap cropBitmap(Bitmap srcBmp, int x, int y, int w, int h) {
	        // Null source gives null.
	        if(srcBmp==null)return null;

	        return Bitmap.createBitmap(srcBmp, x, y, w, h);
	}

}
