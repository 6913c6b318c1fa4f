package cn.com.selsator.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PubcomTest {

	@Test
	public void onlyComPortsAreListedInUpperCase() {
		for (String name : new Pubcom().getcoms()) {
			assertTrue(name, name.startsWith("COM"));
		}
	}
}
