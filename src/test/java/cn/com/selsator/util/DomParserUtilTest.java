/*
 * Checks DomParserUtil's two XML readers on files in a JUnit temporary folder. readXml gives one
 * attribute map per com element, and an empty map for an element with no attributes. readPersons
 * prints each person's attributes and the texts of its child elements to standard output.
 */
package cn.com.selsator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DomParserUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes UTF-8 bytes, matching the declared encoding and the default of XML, and returns the
	 * path the readers take.
	 */
	private String write(String xml) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	@Test
	public void readXmlGivesOneMapOfAttributesPerElement() throws Exception {
		List<?> coms = DomParserUtil.readXml(write("<?xml version='1.0' encoding='utf-8'?>\n<coms>\n"
				+ "<com  remoteHost='10.0.0.5' remotePort='4001' bswz='外侧' />\n<com />\n</coms>"));
		assertEquals(2, coms.size());
		Map<?, ?> first = (Map<?, ?>) coms.get(0);
		assertEquals("10.0.0.5", first.get("remoteHost"));
		assertEquals("4001", first.get("remotePort"));
		assertEquals("外侧", first.get("bswz"));
		assertTrue(((Map<?, ?>) coms.get(1)).isEmpty());
	}

	@Test
	public void readPersonsPrintsAttributesAndChildTexts() throws Exception {
		String file = write("<persons><person id='7'><name>张三</name><age>30</age></person></persons>");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// System.out is swapped for a UTF-8 stream to capture readPersons' printing. It is
		// restored in finally, so a failure does not leave later output redirected.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			new DomParserUtil().readPersons(file);
		} finally {
			System.setOut(old);
		}
		String text = out.toString("UTF-8");
		assertTrue(text, text.contains("名字: id，值: 7"));
		assertTrue(text, text.contains("子元素的名字: name,文本值: 张三"));
		assertTrue(text, text.contains("子元素的名字: age,文本值: 30"));
	}
}
