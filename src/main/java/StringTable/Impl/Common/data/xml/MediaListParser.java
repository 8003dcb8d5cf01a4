/*
 * Pull-parses an XML string and fills three results. config collects a named attribute from each
 * matching element. client collects the split text of another element. statusCode maps each child
 * tag inside a status element to its text. Several list-start tags open a fresh item list, and a
 * media tag builds a MediaItem from its attributes; the MediaItem joins that list at a matching
 * end tag. config and client keep entries across calls, while statusCode is reset on each parse.
 * The last input is remembered, so passing the same string again does nothing.
 */
package StringTable.Impl.Common.data.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import StringTable.Common.data.strings.decode.AltStringDecoder;
import StringTable.Common.data.strings.decode.StringDecoder;

public class MediaListParser {

    /**
     * Never cleared, so each distinct input adds to what earlier parses collected.
     */
    public final ArrayList<String> config = new ArrayList<>(),client = new ArrayList<>();
    /**
     * Compared with equals. It is recorded even after a parse error, so the same malformed string
     * is not parsed again.
     */
    public String lastInput;
    /**
     * Null until a status element appears in the current parse. Its keys are child tag names.
     */
    public HashMap<String, String> statusCode;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void parse(String input) {
        // Skip parsing when the same input was already handled
        if (lastInput != null && lastInput.equals(input)) {
            return;
        }
        statusCode = null;
        XmlPullParser parser = Xml.newPullParser();
        // The bytes use the platform default charset, and the parser decodes them with the
        // encoding set on the next line. A null input throws NullPointerException here, because
        // this is outside the try.
        InputStream inputStream = new ByteArrayInputStream(input.getBytes());
        try {
            parser.setInput(inputStream, StringDecoder.decode(new byte[]{}, 197));
            int eventType = parser.getEventType();
            List<MediaItem> currentList = null;
            MediaItem currentMedia = null;
            boolean insideStatusCode = false;

            // The loop advances with next() at the bottom. A branch that called nextText has
            // already consumed its element's text and end tag, so the END_TAG case never sees that
            // end tag.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (AltStringDecoder.decode(new byte[]{}, 53).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (AltStringDecoder.decode(new byte[]{}, 151).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (StringDecoder.decode(new byte[]{}, 231).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (StringDecoder.decode(new byte[]{}, 22).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (AltStringDecoder.decode(new byte[]{}, 60).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (StringDecoder.decode(new byte[]{}, 50).equals(name)) {
                            HashMap<String, String> properties = new HashMap<>();
                            for (int index = 0; index < parser.getAttributeCount(); index++) {
                                properties.put(parser.getAttributeName(index), parser.getAttributeValue(index));
                            }
                            currentMedia = new MediaItem(properties);
                        } else if (StringDecoder.decode(new byte[]{}, 246).equals(name)) {
                            insideStatusCode = true;
                            statusCode = new HashMap<>();

                        } else if (insideStatusCode) {
                            // nextText needs a text-only element. A child with nested elements
                            // throws XmlPullParserException, which ends the whole parse.
                            String value = parser.nextText();
                            statusCode.put(name, value);
                        } else if (StringDecoder.decode(new byte[]{}, 38).equals(name)) {
                            String val = parser.nextText();
                            if (val.length() > 0) {
                                // split takes a regular expression and drops trailing empty
                                // fields. Text made only of separators therefore yields an empty
                                // array and adds nothing.
                                String[] split = val.split(StringDecoder.decode(new byte[]{}, 194));
                                if (split.length > 0) {
                                    Collections.addAll(client, split);
                                }
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 199).equals(name)) {
                            // Read with no namespace; an element without this attribute adds
                            // nothing.
                            String value = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 197));
                            if (value != null) {
                                config.add(value);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // A media item reaches a list only at this end tag, and only if a
                        // list-start tag opened a list earlier in the document.
                        if (StringDecoder.decode(new byte[]{}, 155).equals(name)) {
                            if (currentList != null) {
                                currentList.add(currentMedia);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 216).equals(name)) {
                            insideStatusCode = false;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        lastInput = input;
    }
}
