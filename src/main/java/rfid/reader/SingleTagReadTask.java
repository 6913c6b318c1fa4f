package rfid.reader;

import java.util.HashMap;
import java.util.TimerTask;

import org.xvolks.jnative.exceptions.NativeException;

import rfid.EpcSDKDll;

/**
 * 
 * Single tag read task
 * 
 *
 */
public class SingleTagReadTask extends TimerTask {

	/**
	 * Read device
	 */
	private EpcSDKDll epc;
	
	/**
	 * Identified new tags
	 */
	private String tag;
	
	/**
	 * Initialize the device
	 * @param epc
	 */
	public SingleTagReadTask(EpcSDKDll epc){
		this.epc = epc;
	}
	
	@Override
	public void run() {
		HashMap<String,String> result;
		try {
			// Each tick overwrites tag, so a read not fetched through getTag before the next
			// success is lost.
			result = this.epc.identifySingleTag(0);
			if(result != null){
				this.tag = result.get("tagID").toString();
			}else{
				System.out.println("识别单个标签失败!");
			}
		} catch (NativeException e) {
			// Errors are only printed, so the timer keeps scheduling later runs.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * get a new tag
	 * @return
	 */
	public String getTag(){
		// Returns null until the first successful read.
		return this.tag;
	}

}
