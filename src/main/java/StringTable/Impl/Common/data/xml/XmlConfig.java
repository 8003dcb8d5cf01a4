/*
 * Reads a flat XML document into a name-to-text map: each direct child element of the root adds
 * its tag name and the value of its first child node. create returns null for empty input or a
 * parse failure. getValue looks names up and falls back to a default.
 */
package StringTable.Impl.Common.data.xml;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlConfig {
    public final HashMap<String, String> values = new HashMap<>();

    @SuppressWarnings("unused")
    public static XmlConfig create(String xml) {
        if (TextUtils.isEmpty(xml))
            return null;

        XmlConfig config = new XmlConfig();
        if (config.parse(xml))
            return config;

        return null;
    }

    public String getValue(String name, String def) {
        // Uses containsKey rather than a null check, so a name stored with a null value returns
        // null, not def.
        if (values.containsKey(name))
            return values.get(name);
        return def;
    }

    public final boolean parse(String string) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Never resolve external entities
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document document = builder.parse(new ByteArrayInputStream(string.getBytes()));
            Element docElement = document.getDocumentElement();
            if(docElement != null) {
                NodeList nodeList = docElement.getChildNodes();
                for (int index = 0; index < nodeList.getLength(); index++) {
                    Node node = nodeList.item(index);
                    if(node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element)node;
                        // Only the first child is read. With <name>text</name> the value is
                        // "text". If an element comes first, its node value is null. A later
                        // element with the same name replaces an earlier one.
                        if(element.getFirstChild() != null)
                            values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                    }
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
