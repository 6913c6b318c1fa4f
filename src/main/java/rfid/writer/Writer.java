package rfid.writer;

import java.util.Timer;

import org.xvolks.jnative.exceptions.NativeException;

import rfid.EpcSDKDll;

/**
 * 
 * The writer
 * 
 *
 */
public class Writer {
	/**
	 * Use EpcSDKDll
	 */
	private EpcSDKDll epc = new EpcSDKDll();
	
	/**
	 * Writing thread
	 */
	private Timer timer;
	
	/**
	 * Initialize the device
	 * @param com
	 * @return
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
		// resumeReading must return 1, so callers get 1 on success and -1 when either step fails.
		if(ret == 1){
			System.out.println("读头复位 成功！ ");
		}else{
			System.out.println("读头复位 失败！");
			return -1;
		}
		
		return ret;
	}
}
