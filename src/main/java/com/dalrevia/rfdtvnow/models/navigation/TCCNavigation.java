/*
 * Wraps the top-level list of navigation actions decoded from a JSON array.
 */
package com.dalrevia.rfdtvnow.models.navigation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Main navigation object model.
 */
public final class TCCNavigation {

    public List<TCCAction> actions = new ArrayList<>();

    // Methods

    public static TCCNavigation decode(JSONArray jsonArray) {
        TCCNavigation nav = new TCCNavigation();
        // A null array gives an empty list, so hasActions then reports false.
        nav.actions = TCCAction.decode(jsonArray);
        return nav;
    }

    public boolean hasActions() {
        return (actions != null && actions.size() > 0);
    }

}
