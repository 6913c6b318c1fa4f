/*
 * Carries the upload server's address and port exactly as read; either may be null when its key is
 * absent.
 */
package cn.com.selsator.util;

/**
 * 数据上传服务器的地址
 */
public class PropertiesBean {
	private String serverIp;
	private String port;

	public PropertiesBean(String serverIp, String port) {
		this.serverIp = serverIp;
		this.port = port;
	}

	public String getServerIp() {
		return serverIp;
	}

	public String getPort() {
		return port;
	}
}
