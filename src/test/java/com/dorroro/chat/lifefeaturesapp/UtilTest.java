package com.dorroro.chat.lifefeaturesapp;

import com.dorroro.chat.lifefeaturesapp.Util.Util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post and comment text travel encoded by Util and come back decoded. */
public class UtilTest {

    /** Non-ASCII text and backslashes survive the round trip as ASCII; text never encoded decodes to itself. */
    @Test
    public void encodeDecodeRoundTrip() {
        String text = "Ça va? 😀 नमस्ते C:\\new\\u0041 ~";
        String encoded = Util.encodeMessage(text);
        assertTrue(encoded.chars().allMatch(c -> c < 0x7f));
        assertEquals(text, Util.decodeMessage(encoded));
        for (String plain : new String[]{"plain text", "Ça va 😀", "ends with \\", "\\u12 short", ""}) {
            assertEquals(plain, Util.decodeMessage(plain));
        }
    }
}
