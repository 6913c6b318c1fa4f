package cn.com.selsator.control.upload;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParseDataTest {

	private ParseData parseData = new ParseData();

	@Test
	public void asciiHexDigitsGiveTheTagNumber() {
		// "000000000012" as the hex text of its ASCII bytes
		assertEquals(18, parseData.rec_date("303030303030303030303132"));
		// the high part is shifted above the four low digits
		assertEquals(0x10000, parseData.par_data(new String[] { "30", "30", "30", "30", "30", "30", "30", "31",
				"30", "30", "30", "30" }));
		// a first digit of 8 or more stays positive
		assertEquals(0x80000000L << 16, parseData.rec_date("383030303030303030303030"));
	}

	@Test
	public void upperAndLowerCaseHexLettersAndOtherBytes() {
		// 'A' (41) and 'f' (66) are 10 and 15; any other byte counts as 0
		assertEquals(0xAF0, parseData.par_data(new String[] { "30", "30", "30", "30", "30", "30", "30", "30",
				"30", "41", "66", "20" }));
	}

	@Test
	public void emptyFrameGivesZero() {
		assertEquals(0, parseData.par_data(new String[0]));
	}
}
