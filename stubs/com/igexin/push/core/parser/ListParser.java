// Stand-in for the Getui push SDK (com.igexin, not served): parses the server address list for the in-tree SDK copy.
package com.igexin.push.core.parser;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class ListParser {
    private ListParser() {
    }

    /** The array's entries as text, in order. */
    public static List<String> parse(JSONArray array) {
        List<String> items = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            items.add(array.optString(i));
        }
        return items;
    }
}
