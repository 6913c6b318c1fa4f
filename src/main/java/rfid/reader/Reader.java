package rfid.reader;

import java.util.Timer;

import org.xvolks.jnative.exceptions.NativeException;

import rfid.EpcSDKDll;

/**
 * 
 * The reader
 * 
 *
 */
public class Reader {

	/**
	 * Use EpcSDKDll
	 */
	private EpcSDKDll epc = new EpcSDKDll();
	
	/**
	 * Reading thread
	 */
	private Timer timer;
	
	/**
	 * Read multiple tags 
	 * @return the task, whose queue holds the new tags
	 * @throws IllegalAccessException 
	 * @throws NativeException 
	 */
	public MultipleTagsReadTask readMultipleTags() throws NativeException, IllegalAccessException {
		// Each call replaces the field with a new Timer, so stopReading cancels only the most
		// recent one.
		this.timer = new Timer();
		MultipleTagsReadTask task = new MultipleTagsReadTask(this.epc);
		long delay = 0;// Delay to begin the task, in milliseconds
		// Timer.schedule is fixed-delay: each run starts about 5 ms after the previous run's
		// actual start.
		long period = 5;// The task will be repeated after period, in milliseconds
		// Set the timer to execute the task
		this.timer.schedule(task, delay, period);
		return task;
	}

	/**
	 * Read a single tag
	 * @return the task, whose getTag gives the identified tag
	 * @throws IllegalAccessException 
	 * @throws NativeException 
	 */
	public SingleTagReadTask readSingleTag() throws NativeException, IllegalAccessException {
		this.timer = new Timer();
		SingleTagReadTask task = new SingleTagReadTask(this.epc);
		long delay = 0;// Delay to begin the task, in milliseconds
		long period = 500;// The task will be repeated after period, in milliseconds
		// Set the timer to execute the task
		this.timer.schedule(task, delay, period);
		return task;
	}
	
	/**
	 * Stop reading task and reading devices
	 * @throws NativeException 
	 * @throws IllegalAccessException 
	 */
	public void stopReading() throws NativeException, IllegalAccessException {
		// Stop the timer task
		this.timer.cancel();
		// Stop the device reading
		int ret = this.epc.stopReading(0);
		// The device reports success as 1. Any other value is only printed as a failure and
		// nothing is thrown.
		if(ret == 1){
			System.out.println("读卡器停止读取 成功");
		}else{
			System.out.println("读卡器停止读取 失败");
		}
	}
	
	/**
	 * Initialize the device
	 * @param com COM serial number of the reader
	 * @return Initialization results
	 * @throws NativeException 
	 * @throws IllegalAccessException 
	 */
	public int init(int com) throws NativeException, IllegalAccessException {
		// open com
		int ret = this.epc.openComm(com);
		// openComm signals failure with -1. Any other value counts as success and is printed.
		if(ret != -1){
			System.out.println("端口打开成功！ 串号=" + ret);
		}else{
			System.out.println("端口打开失败！");
			return -1;
		}
		
		// resume Reading
		ret = this.epc.resumeReading(0);
		// On success init returns this 1, so callers see 1 for success and -1 when either step
		// fails.
		if(ret == 1){
			System.out.println("读头复位 成功！ ");
		}else{
			System.out.println("读头复位 失败！");
			return -1;
		}
		
		return ret;
	}
	
	public static void main(String[] args) throws NativeException, IllegalAccessException{
		Reader reader = new Reader();

		if((reader.init(2)) == -1){
			return;
		}
		
		// new Timer() runs on a non-daemon thread, so the JVM keeps running after main returns.
		reader.readMultipleTags();
	}

}
