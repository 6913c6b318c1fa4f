package cn.com.selsator.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

public class PubcomTest {

	// nrjavaserial lists the ports named by gnu.io.rxtx.SerialPorts that open as serial terminals;
	// here three links to /dev/ptmx in the working directory (this class runs in its own JVM)
	@Test
	public void onlyComPortsAreListedInUpperCase() throws Exception {
		String[] names = { "COM3", "com4", "ttyQ1" };
		for (String name : names) {
			Path link = Paths.get(name);
			Files.deleteIfExists(link);
			Files.createSymbolicLink(link, Paths.get("/dev/ptmx"));
		}
		System.setProperty("gnu.io.rxtx.SerialPorts", String.join(File.pathSeparator, names));
		assertEquals(Arrays.asList("COM3", "COM4"), new Pubcom().getcoms());
	}
}
