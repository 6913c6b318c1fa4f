/*
 * Converts between a field map and a 24-character hex tag string using AddrBook's per-type
 * layouts. The first two characters hold the type code.
 */
package rfid.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * EnDeCoder
 * 
 *
 */
public class EnDeCoder {
	public static final String FOOD = "01";
	public static final String ORDER = "02";
	public static final String PERSON = "03";
	
	/**
	 * 根据信息数据类型和集合数据返回编码后的标签
	 * @param type
	 * @param data
	 * @return
	 * @throws Exception 
	 */
	public static String encode(String type, HashMap<String, String> data) throws Exception{
		HashMap<String, Addr> addrBook = AddrBook.getAddrBook(type);
		if(addrBook == null){
			throw new Exception("No Such Type");
		}
		// Each value is right-aligned to its field's end, so a short value keeps leading zeros.
		// For example, nFood "9" with Addr(4,5) becomes "09" at characters 8 to 9. Fields outside
		// any layout stay zero.
		StringBuilder text = new StringBuilder("000000000000000000000000");
		for (Map.Entry<String, Addr> entry : addrBook.entrySet()) {
			String key = entry.getKey();
			Addr addr = entry.getValue();
			String value = data.get(key);
			int end = addr.getEnd()*2;
			text.replace(end-value.length(), end, value);
		}
		return text.toString();
	}
	
	public static HashMap<String, String> decode(String epc){
		HashMap<String, String> data = new HashMap<String, String>();
		// The first two characters choose the layout.
		HashMap<String, Addr> addrBook = AddrBook.getAddrBook(epc.substring(0, 2));
		for (Map.Entry<String, Addr> entry : addrBook.entrySet()) {
			String key = entry.getKey();
			Addr addr = entry.getValue();
			// For ORDER, idOrder Addr(2,4) takes characters 4 to 7, so "0223456789ABCDEF12345678"
			// yields "4567".
			String value = epc.substring(addr.getStart()*2, addr.getEnd()*2);
			data.put(key, value);
		}
		return data;
	}
	
	public static void main(String[] args) throws Exception{
		HashMap<String, String> addrBook = EnDeCoder.decode("0223456789ABCDEF12345678");
		System.out.println(Integer.toHexString(123).toUpperCase());
		for (Map.Entry<String, String> entry : addrBook.entrySet()) {
			String key = entry.getKey();
			String addr = entry.getValue();
			System.out.println(key + ":" + addr);
		}
		
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("idOrder", "4567");
		data.put("nFood", "9");
		data.put("type", "02");
		data.put("idShop", "23");
		data.put("ip", "ABCDEF12");
		
		// Prints 0223456709ABCDEF12000000. The six characters after ip stay zero.
		System.out.println(EnDeCoder.encode("02", data));
	}
}
