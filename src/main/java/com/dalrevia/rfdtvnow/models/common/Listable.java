/*
 * Contract for an item shown in a list row: a title, detail text, an image URL and a callout, all
 * as strings.
 */
package com.dalrevia.rfdtvnow.models.common;

public interface Listable {
    String listableTitle();
    String listableDetail();
    String listableImageURL();
    String listableCallout();
}
