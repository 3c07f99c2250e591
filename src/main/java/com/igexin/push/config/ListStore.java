package com.igexin.push.config;

import java.util.ArrayList;
import java.util.List;

/** Holds the server address list last loaded. */
final class ListStore {
    private static List<String> items = new ArrayList<>();

    private ListStore() {
    }

    static synchronized void setItems(List<String> list) {
        items = new ArrayList<>(list);
    }
}
