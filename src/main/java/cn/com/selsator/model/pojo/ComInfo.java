/*
 * Holds one reader connection's settings as plain strings. The port stays text, so nothing here
 * checks that it is numeric.
 */
package cn.com.selsator.model.pojo;

/**
 * 通讯端口配置：阅读器ip、阅读器端口、读头位置
 */
public class ComInfo {
	private String remoteHost;
	private String remotePort;
	private String bswz;

	public String getRemoteHost() {
		return remoteHost;
	}

	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	public String getRemotePort() {
		return remotePort;
	}

	public void setRemotePort(String remotePort) {
		this.remotePort = remotePort;
	}

	public String getBswz() {
		return bswz;
	}

	public void setBswz(String bswz) {
		this.bswz = bswz;
	}

}
