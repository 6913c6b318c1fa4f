/*
 * Loads upload.properties from the working directory and wraps its serverIp and port values in a
 * PropertiesBean.
 */
package cn.com.selsator.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

	/**
	 * 读取工作目录下的 upload.properties（与 comsconfig.xml 同目录）
	 * 
	 * @return 读取失败时为null
	 */
	public static PropertiesBean getPropertiesInfo() {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream("upload.properties")) {
			props.load(in);
		} catch (IOException e) {
			return null;
		}
		// A missing key gives null inside the bean instead of failing; only an unreadable file
		// makes the method return null.
		return new PropertiesBean(props.getProperty("serverIp"), props.getProperty("port"));
	}
}
