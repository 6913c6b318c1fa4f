/*
 * Reads and writes com configuration XML with the JDK DOM API. parseXml builds a Document with
 * external entities and external DTD loading turned off; readXml uses it to turn each element
 * child of the root into a map of attribute names to values. createXml writes ComInfo entries as
 * com elements into comsconfig.xml, and readPersons prints a file's attributes and child element
 * text to standard output.
 */
package cn.com.selsator.util;

import cn.com.selsator.model.pojo.ComInfo;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DomParserUtil {

	/**
	 * Replaced with a fresh list on each readXml call and then returned, so a later call does not
	 * change a list already handed out.
	 */
	private static ArrayList list = null;
	/**
	 * A new map is made per element, so each list entry is a separate object.
	 */
	private static Map map = null;

	/**
	 * 使用dom解析获取一个Document对象
	 * 
	 * @throws Exception
	 */
	public static Document parseXml(String xmlFile) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止加载外部实体和外部DTD
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// setFeature throws ParserConfigurationException if the parser does not support a feature,
		// so parsing fails early rather than silently ignoring one.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder documentBuilder = factory.newDocumentBuilder();
		// parse(String) takes a URI, so a plain path works only where it also forms a valid
		// relative or file URI.
		Document document = documentBuilder.parse(xmlFile);
		return document;
	}

	/**
	 * 显示xml文件内容
	 * 
	 * @throws Exception
	 */
	public void readPersons(String xmlFile) throws Exception {
		// 第一步：获取一个DOM解析的Document结构.
		Document document = parseXml(xmlFile);
		// 第二步：获取跟节点<persons>元素
		Element rootElement = document.getDocumentElement();
		System.out.println(rootElement.getNodeName() + ":"
				+ rootElement.getNodeValue());
		// 第三步：获取根节点的所有person节点。
		NodeList personLst = rootElement.getChildNodes();
		System.out.println("person的个数: " + personLst.getLength());
		// The child list includes whitespace text nodes between elements, so the count printed
		// above counts them too, and the instanceof check skips them.
		for (int i = 0; i < personLst.getLength(); i++) {
			Node child = personLst.item(i);
			if (child instanceof Element) {
				Element person = (Element) child;
				// 获取每一个person节点的属性节点
				NamedNodeMap attrLst = person.getAttributes();
				System.out.println("person的属性: ");
				for (int j = 0; j < attrLst.getLength(); j++) {
					Attr attr = (Attr) attrLst.item(j);
					System.out.println("名字: " + attr.getNodeName() + "，值: "
							+ attr.getNodeValue());
				}
				// 获取每一个person节点的所有子元素节点
				NodeList personChilds = person.getChildNodes();
				System.out.println("person的子元素:");
				for (int k = 0; k < personChilds.getLength(); k++) {
					Node childNode = personChilds.item(k);
					// 该对象必须是元素节点对象，才需要打印该元素的子节点，即文本
					if (childNode instanceof Element) {
						Element eleChild = (Element) childNode;
						// An empty child element makes txt null and fails at getNodeValue; an
						// element whose first child is not text fails the cast.
						Text txt = (Text) eleChild.getFirstChild();
						System.out.println("子元素的名字: "
								+ eleChild.getNodeName() + ",文本值: "
								+ txt.getNodeValue());
					}
				}
			}
		}
	}

	/**
	 * 读xml配置文件
	 * 
	 * @throws Exception
	 */
	public static ArrayList readXml(String xmlFile) throws Exception {
		// 第一步：获取一个DOM解析的Document结构.
		Document document = parseXml(xmlFile);

		// 第二步：获取跟节点<coms>元素
		Element rootElement = document.getDocumentElement();

		list = new ArrayList();

		// 第三步：获取根节点的所有com节点。
		NodeList comLst = rootElement.getChildNodes();

		// Only element children become entries: for an indented <coms> holding one <com a='1'/>,
		// the list holds one map {a=1}.
		for (int i = 0; i < comLst.getLength(); i++) {
			Node child = comLst.item(i);

			if (child instanceof Element) {
				Element element = (Element) child;

				// 获取每一个com节点的属性节点
				NamedNodeMap attrLst = element.getAttributes();
				map = new HashMap();

				for (int j = 0; j < attrLst.getLength(); j++) {
					Attr attr = (Attr) attrLst.item(j);
					map.put(attr.getNodeName(), attr.getNodeValue());
				}
				list.add(map);
			}
		}

		return list;

	}

	/**
	 * 创建xml配置文件
	 * 
	 * @throws Exception
	 */
	public static int createXml(ComInfo[] comInfos) throws Exception {

		Writer write = null;
		Writer buffer = null;

		int flag = 0;

		try {
			// A null array throws here and is caught, giving -1 before any file is opened.
			int ii_row = comInfos.length;

			// Creates or truncates the file in the working directory, encoded as gb2312 to match
			// the declaration written below.
			write = new OutputStreamWriter(new FileOutputStream("comsconfig.xml"), "gb2312");
			buffer = new BufferedWriter(write);

			StringBuffer sb = new StringBuffer();

			sb.append("<?xml version='1.0' encoding='gb2312'?>\n");
			sb.append("<coms>\n");

			for (int i = 0; i < ii_row; i++) {

				// Values are written between single quotes as given; a null field appears as the
				// text null.
				sb.append("<com  remoteHost='" + comInfos[i].getRemoteHost()
						+ "'" + " remotePort='" + comInfos[i].getRemotePort()
						+ "'" + " bswz='" + comInfos[i].getBswz() + "'"
						+ " />\n");
			}

			sb.append("</coms>");

			buffer.write(sb.toString());

			flag = 1;

		} catch (Exception e) {
			// Any failure while building or writing yields -1, but an exception from close in
			// finally is not caught and leaves the method.
			flag = -1;
		} finally {

			// Closing the BufferedWriter flushes it and closes the wrapped writer; closing that
			// writer again has no effect.
			if (buffer != null) {
				buffer.close();
			}
			if (write != null) {
				write.close();
			}

		}
		return flag;
	}

}
