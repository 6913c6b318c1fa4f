package rfid.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class EnDeCoderTest {

	@Test
	public void decodeReadsTheLayoutOfTheTypeCodeAndEncodeWritesItBack() throws Exception {
		HashMap<String, String> data = EnDeCoder.decode("0223456789ABCDEF12345678");
		assertEquals("02", data.get("type"));
		assertEquals("23", data.get("idShop"));
		assertEquals("4567", data.get("idOrder"));
		assertEquals("89", data.get("nFood"));
		assertEquals("ABCDEF12", data.get("ip"));
		// bytes outside the order layout are zero, and a short value is right-aligned in its field
		data.put("nFood", "9");
		assertEquals("0223456709ABCDEF12000000", EnDeCoder.encode(EnDeCoder.ORDER, data));
		// the same bytes under the food type code are read with the food layout
		data = EnDeCoder.decode("0123456789ABCDEF12345678");
		assertEquals("45", data.get("idFood"));
		assertEquals("6789", data.get("idOrder"));
		assertEquals("CDEF1234", data.get("ip"));
	}

	@Test(expected = Exception.class)
	public void encodeRefusesAnUnknownType() throws Exception {
		EnDeCoder.encode("09", new HashMap<String, String>());
	}
}
