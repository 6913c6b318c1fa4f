/*
 * Builds a static map from type code to field layout once, when the class loads. Each layout maps
 * a field name to its Addr range.
 */
package rfid.utils;

import java.util.HashMap;

/**
 * 
 * AddrBook for Decoder Class
 *
 */
class AddrBook {
	private static HashMap<String, HashMap<String, Addr>> addressBook;
	
	static {
		addressBook = new HashMap<String, HashMap<String, Addr>>();
		init();
	}
	
	private static void init(){
		HashMap<String, Addr> foodAddr = new HashMap<String, Addr>();
		// Ranges are in units of two hex characters and end-exclusive, so idOrder at (3,5) covers
		// characters 6 to 9 of the tag.
		foodAddr.put("type", new Addr(0, 1));
		foodAddr.put("idShop", new Addr(1, 2));
		foodAddr.put("idFood", new Addr(2, 3));
		foodAddr.put("idOrder", new Addr(3, 5));
		foodAddr.put("NO", new Addr(5, 6));
		foodAddr.put("ip", new Addr(6, 10));
		addressBook.put(EnDeCoder.FOOD, foodAddr);
		
		HashMap<String, Addr> orderAddr = new HashMap<String, Addr>();
		orderAddr.put("type", new Addr(0, 1));
		orderAddr.put("idShop", new Addr(1, 2));
		orderAddr.put("idOrder", new Addr(2, 4));
		orderAddr.put("nFood", new Addr(4, 5));
		orderAddr.put("ip",  new Addr(5, 9));
		addressBook.put(EnDeCoder.ORDER, orderAddr);
		
		HashMap<String, Addr> personAddr = new HashMap<String, Addr>();
		// The person layout is empty, so encoding yields all zeros and decoding yields an empty
		// map.
		addressBook.put(EnDeCoder.PERSON, personAddr);
	}
	
	/**
	 * Returns null for a type code with no layout.
	 */
	public static HashMap<String, Addr> getAddrBook(String type){
		return addressBook.get(type);
	}
}
