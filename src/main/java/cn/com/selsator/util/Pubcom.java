/*
 * Lists local ports from the gnu.io CommPortIdentifier enumeration whose names begin with COM in
 * any letter case, returned upper-cased in enumeration order.
 */
package cn.com.selsator.util;

import gnu.io.CommPortIdentifier;

import java.util.ArrayList;
import java.util.Enumeration;

public class Pubcom {

	private Enumeration<CommPortIdentifier> portList;
	private CommPortIdentifier portId;

	/**
	 * 
	 * 方法说明：获取本地名称以COM开头的端口 <br>
	 *
	 * @return 端口名称列表
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<String> getcoms() {
		ArrayList<String> la_array = new ArrayList<String>();
		portList = CommPortIdentifier.getPortIdentifiers();
		while (portList.hasMoreElements()) {
			portId = portList.nextElement();
			// A port name shorter than three characters throws StringIndexOutOfBoundsException
			// here.
			if ("COM"
					.equals(portId.getName().substring(0, 3).toUpperCase())) {
				la_array.add(portId.getName().toUpperCase());
			}
		}

		return la_array;
	}

}
