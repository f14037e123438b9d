/*
 * Stand-in for org.tensorflow.contrib.android.TensorFlowInferenceInterface (org.tensorflow:tensorflow-android),
 * whose engine runs only in Android's native library and whose model (aa.pb) is not in the sources.
 * No model is loaded: fetch labels each fed pixel 15 (person) where its colour clearly differs from the
 * image's top-left pixel, and 0 elsewhere.
 */
package org.tensorflow.contrib.android;

import android.content.res.AssetManager;

public class TensorFlowInferenceInterface {
    private byte[] rgb;

    /**
     * This stub ignores both arguments and loads no graph, unlike TensorFlowInferenceInterface,
     * which loads the named model.
     */
    public TensorFlowInferenceInterface(AssetManager assetManager, String model) {
    }

    /** Takes the image as R, G, B bytes, row by row; dims are [1, height, width, 3]. */
    public void feed(String inputName, byte[] src, long... dims) {
        rgb = src;
    }

    public void run(String[] outputNames, boolean enableStats) {
    }

    public void fetch(String outputName, int[] dst) {
        for (int i = 0; i < dst.length; i++) {
            int difference = 0;
            for (int c = 0; c < 3; c++) {
                difference += Math.abs((rgb[i * 3 + c] & 0xff) - (rgb[c] & 0xff));
            }
            dst[i] = difference > 60 ? 15 : 0;
        }
    }

    public void close() {
        rgb = null;
    }
}
