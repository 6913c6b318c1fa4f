/*
 * Holds one process-wide object stream to the upload server. The constructor reads the server ip
 * and port from PropertiesUtil and opens the socket and stream only while the static fields are
 * null, so later instances reuse them. uploadObject serializes each TagDateInfo onto that stream.
 */
package cn.com.selsator.control.upload;

import cn.com.selsator.model.pojo.TagDateInfo;
import cn.com.selsator.util.PropertiesBean;
import cn.com.selsator.util.PropertiesUtil;
import cn.com.selsator.view.frame.MainFrame;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * 
 * 客户端与服务端的连接控制
 * 
 */
public class UploadSocketClient {
	protected static Logger logger = Logger.getLogger(UploadSocketClient.class);

	/**
	 * 连接远程服务器
	 */
	public static Socket uploadsocket = null;

	/**
	 * 传输对象顺序流
	 */
	public static ObjectOutputStream objOutStream = null;

	/**
	 * 文件配置对象
	 */
	private PropertiesBean properties = PropertiesUtil.getPropertiesInfo();

	// 初始化客户端连接
	public UploadSocketClient() {
		// With no properties nothing is opened, so objOutStream stays null and every later upload
		// fails with an IOException.
		if (properties != null) {
			try {
				System.out.println("开始连接数据上传服务器...");
				MainFrame.getInstance().insertText("开始连接数据上传服务器...");
				System.out.println(properties.getServerIp());
				if (uploadsocket == null) {
					uploadsocket = new Socket(properties.getServerIp(), Integer
							.valueOf(properties.getPort()));
				}
				if (objOutStream == null) {
					objOutStream = new ObjectOutputStream(uploadsocket.getOutputStream());
				}
				System.out.println("服务器连接成功！");
				MainFrame.getInstance().insertText("连接数据上传服务器成功！");

			} catch (NumberFormatException e) {
				System.out.println("数字转换异常！");
				MainFrame.getInstance().insertText("数字转换异常！");
				e.printStackTrace();
			} catch (UnknownHostException e) {
				// UnknownHostException is a subclass of IOException, so this catch must come
				// before the general one to give its own message.
				MainFrame.getInstance().insertText("程序错误：没有找到主机ip地址！");
			} catch (IOException e) {
				System.out.println("远程服务器连接失败！");
				MainFrame.getInstance().insertText("远程服务器连接失败！");
				e.printStackTrace();
			}
		}
	}

	/**
	 * 直接上传对象
	 * 
	 * @param tagDateInfo
	 * @throws IOException
	 */
	public synchronized void uploadObject(TagDateInfo tagDateInfo) throws IOException {
		// ScoketServer.ss is the one instance every receive thread uses, so synchronizing keeps
		// their writes from interleaving. A null stream or any other failure comes out as
		// IOException.
		try {
			if (tagDateInfo != null) {
				objOutStream.writeObject(tagDateInfo);
			} else {
				logger.info("发现空对象传过来");
			}

		} catch (Exception e) {
			throw new IOException(e);
		}

	}

	public static void main(String[] args) {
	}
}
