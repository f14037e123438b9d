/*
 * Runs image segmentation in the background and hands the masked image to the motion-effect
 * activity. doInBackground loads a TensorFlow graph from assets, passes the shared saved bitmap to
 * segmentPerson and closes the model. segmentPerson scales the image so its longer side is 513,
 * builds a mask from the predicted labels, fits the mask back to the source size and keeps only
 * the source pixels under it. onPreExecute shows the progress bar; onPostExecute hides it and
 * copies the result and offsets into the activity.
 */
package app.segment.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.io.File;

import org.tensorflow.contrib.android.TensorFlowInferenceInterface;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.motionactivity.PhotoMotionEffectAct;

public class SegmentationTask extends AsyncTask<Void, Void, Void> {


	/**
	 * Cast to the activity's result handler in onPostExecute, so it must be one.
	 */
	public ResultCallback callback;
	/**
	 * Set in the background step; stays null when segmentation fails.
	 */
	public Bitmap result;
	/**
	 * Centering offsets of the fitted mask against the source, copied into the activity.
	 */
	public int offsetX, offsetY;
	public Activity activity;
	public ProgressBar progressBar;
	public SegmentationTask(ResultCallback callback, Activity act, ProgressBar prog) {
	
		this.callback = callback;
		this.activity = act;
		this.progressBar = prog;
	}

	public Bitmap segmentPerson(Bitmap bmp, ModelHolder modelHolder) {
		
		if(bmp==null)return null;
		
		Bitmap resultMask = null;
		
		
		final int w = bmp.getWidth(),
				h = bmp.getHeight();
		
		// Makes the longer side 513: 1026x600 gives a factor of 0.5 and a 513x300 target.
		float scaleFactor =  513f / Math.max(bmp.getWidth(), bmp.getHeight());
        
		int sw =  Math.round(scaleFactor * w); 
		int sh =  Math.round(scaleFactor * h); 
		
		Bitmap stretched = app.image.util.BitmapUtils.stretchBitmap(bmp, sw, sh);
		
		if(modelHolder.model !=null && stretched!=null) {
		
			final int iw = stretched.getWidth();
			final int ih = stretched.getHeight();
			
			// An input larger than 513 on either side skips inference, leaving no mask and a null
			// result.
			if(iw<=513 && ih<=513) {
			
			
		
        // A heap of bytes to act as our image tensor, 3 bytes for each pixel.
        final byte[] tensor = new byte[iw * 3 * ih];

        // The array which will hold the pixel data we'll receive from Bitmap.
        final int[] pixels = new int[iw * ih];

        // A mapping mask, same dimensions as our image, for all the labels.
        final int[] mask = new int[iw * ih];

        // First obtaining the pixels from the input bitmap, this is an
        // expensive operation.
        stretched.getPixels(pixels, 0, iw, 0, 0, iw, ih);

        // Then converting from ARGB format, to a single byte per channel.
        for (int pixel = 0; pixel < pixels.length; ++pixel) {

            // Just iterating through each byte, and decomposing the
            // ARGB values.
            final int bIndex = pixel * 3;
            // Alpha is dropped; bits 16 to 23 give red, 8 to 15 green and 0 to 7 blue.
            final int value = pixels[pixel];
            tensor[bIndex + 0] = (byte) ((value >> 0x10) & 0xFF);
            tensor[bIndex + 1] = (byte) ((value >> 0x08) & 0xFF);
            tensor[bIndex + 2] = (byte) ((value) & 0xFF);

        }

     // Feeding the pixels to TensorFlow.
        // The input shape is [1, height, width, 3].
        modelHolder.model.feed("ImageTensor", tensor, 1, ih, iw, 3);

        // Running inference.
        modelHolder.model.run(new String[]{"SemanticPredictions"}, true);

        // Copying the results of our inference back.
        modelHolder.model.fetch("SemanticPredictions", mask);

    	// Label 0 becomes transparent and every other label opaque black, so the mask's alpha
    	// marks the pixels to keep.
    	resultMask = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
        
        for(int i=0; i<ih; i++) {
    		for(int j=0; j<iw; j++) {
    			int color = mask[i*iw + j]==0 ? Color.TRANSPARENT : Color.BLACK;
    			resultMask.setPixel(j,i,color);
    		}
    	}
		
		}
		}
        if(resultMask==null)return resultMask;
        // Centre crop to the target size; when the stretched image is already sw by sh, both
        // offsets are 0.
        Bitmap result = BitmapUtils.cropBitmap(resultMask, (resultMask.getWidth()-sw)/2, (resultMask.getHeight()-sh)/2, sw, sh);
        if(result==null)return result;
        // Fits the mask to the source size. A source larger than 513 yields a smaller mask, which
        // is stretched up, so 513x300 is drawn as 1026x600. A smaller source, such as 200x100
        // giving 513x257, is scaled by the larger of the two ratios, about 0.39, and
        // centre-cropped.
        if(w>0 && h>0) {
        
            int rw = result.getWidth();
            int rh = result.getHeight();
            
            if(rw>w) {
            	// Too wide only: trims equal amounts from the left and right.
            	if(rh<=h) {
            		result = BitmapUtils.cropBitmap(result, (result.getWidth()-w)/2, 0, w, rh);
            	}else {
            		float wscale = (float)w/rw;
            		float hscale  = (float)h/rh;
            		if(wscale > hscale) {
            			Bitmap scaledMask = BitmapUtils.scaleBitmap(result, wscale, rw, rh);
            			if(scaledMask!=null) {
            				result = BitmapUtils.cropBitmap(scaledMask, 0, (scaledMask.getHeight()-h)/2, w, h);
            			}
            		}else {
            			Bitmap scaledMask = BitmapUtils.scaleBitmap(result, hscale, rw, rh);
            			if(scaledMask!=null) {
            				result = BitmapUtils.cropBitmap(scaledMask, (scaledMask.getWidth()-w)/2, 0, w, h);
            			}
            		}
            	}
            }else if(rw <= w) {
            	// Too tall only: trims equal amounts from the top and bottom.
            	if(rh>h) {
            		result = BitmapUtils.cropBitmap(result, 0, (result.getHeight()-h)/2, rw, h);
            	}
            	else {
            		Bitmap dstBmp = Bitmap.createBitmap(w, h, result.getConfig());
            		Canvas canvas = new Canvas(dstBmp);
            		canvas.drawBitmap(result, new Rect(0, 0, result.getWidth(), result.getHeight()), new Rect(0, 0, w, h), new Paint(Paint.ANTI_ALIAS_FLAG));
            		result = dstBmp;
            	}
            }
        }
        
        
        // Zero whenever the fitted mask matches the source size.
        offsetX = (result.getWidth()-w)/2;
    	offsetY = (result.getHeight()-h)/2;
    	
    	
    	final int W = bmp.getWidth(),
                H = bmp.getHeight();

        // DST_IN keeps the source drawn first only where the mask drawn over it is opaque, so
        // areas with label 0 turn transparent.
        if(W>0&&H>0) {
        	Bitmap retBmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(retBmp);
    		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    		canvas.drawBitmap(bmp, 0, 0, null);
    		canvas.drawBitmap(result, 0, 0, paint);
    		paint.setXfermode(null);
        
        	return retBmp;
        }
        // A zero-sized source gives null.
        return null;
    }

	@Override
	public Void doInBackground(Void... params) {
		 
		// A new model instance is loaded on every run, and closed once the run is done.
		ModelHolder modelHolder = new ModelHolder();
		 
		Context context = activity.getApplicationContext();
		new File("file:///android_asset/aa.pb");
		// Loads the graph from the app's assets.
		modelHolder.model = new TensorFlowInferenceInterface(
				context.getAssets(),
				"file:///android_asset/aa.pb");
		 

		
		   try {
		   		// Reads the shared saved bitmap; any failure is printed and leaves result null,
		   		// and the model is still closed below.
		   		result = segmentPerson(app.image.util.BitmapUtils.savedBitmap,modelHolder);
		   		
		   	}catch(Throwable e) {
		   		e.printStackTrace();
		   	}
		   modelHolder.model.close();
		 
		 
		 return null;
	}


	@Override
	public void onPostExecute(Void result) {
		
		// Runs on the UI thread; the progress bar is hidden whether or not a result came back.
		if(activity!=null) activity.runOnUiThread(new ProgressUpdater(this, false));
		
		PhotoMotionEffectAct.SegmentationRunner.ResultHandler handler =
				(PhotoMotionEffectAct.SegmentationRunner.ResultHandler) callback;
		// Both start and current offsets take the computed values, and segmentReady is set before
		// the redraw.
		if(this.result!=null) {
			PhotoMotionEffectAct act = handler.getActivity();
			act.segmentedBitmap = this.result;
			act.startOffsetX = this.offsetX;
			act.startOffsetY = this.offsetY;
			act.offsetX = this.offsetX;
			act.offsetY = this.offsetY;
			act.segmentReady = true;
			Color.parseColor("#FFFFFF");
			act.redraw(0,0);
		}
		
	}


	@Override
	public void onPreExecute() {
		super.onPreExecute();
		
		// Shows the progress bar before the background step starts.
		if(activity!=null) activity.runOnUiThread(new ProgressUpdater(this, true));
		
	}
	
}
