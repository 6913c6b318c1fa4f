package rfid.reader;

import java.util.Collection;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

import org.xvolks.jnative.exceptions.NativeException;

import rfid.EpcSDKDll;

/**
 * 
 * multiple tags read task
 * 
 *
 */
public class MultipleTagsReadTask extends TimerTask {

	/**
	 * Read device
	 */
	private EpcSDKDll epc;

	/**
	 * Cache the recognized new tags
	 */
	private ArrayBlockingQueue<String> tagsQueue;

	/**
	 * Initialize the device
	 * 
	 * @param epc
	 */
	public MultipleTagsReadTask(EpcSDKDll epc) {
		this.epc = epc;
		this.tagsQueue = new ArrayBlockingQueue<String>(1000);
	}

	@Override
	public void run() {
		HashMap<String, Object> result;
		try {
			// Get new labels
			result = this.epc.identifyUploadedMultiTags();
			// When the call returns null, this tick queues nothing and the next tick tries again.
			if (result != null) {
				// Cache the new tag
				Collection<String> tagIds = (Collection<String>) result
						.get("tagIDs");
				for (String id : tagIds) {
					// ArrayBlockingQueue.add throws IllegalStateException when the queue is full,
					// and only the two checked exceptions below are caught.
					tagsQueue.add(id);
				}
			}
		} catch (NativeException e) {
			// Errors are only printed, so the timer keeps scheduling later runs.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get cached new tags
	 */
	public ArrayBlockingQueue<String> getTagsQueue() {
		return this.tagsQueue;
	}

}
