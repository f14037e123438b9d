package app.segment.task;

import org.tensorflow.contrib.android.TensorFlowInferenceInterface;

/**
 * Holds the inference model; volatile publishes the reference across threads.
 */
public class ModelHolder {

	public volatile TensorFlowInferenceInterface model = null;
	
	
}
