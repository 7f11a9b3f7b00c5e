/*
 * A mutable Listable backed by four public fields that stay null until set. Each accessor returns
 * its field as is, with summary serving as the detail text.
 */
package com.dalrevia.rfdtvnow.models.common;

public class ListableObject implements Listable {
    public String title = null;
    public String summary = null;
    public String imageURL = null;
    public String callout = null;


    @Override
    public String listableTitle() { return this.title; }

    @Override
    public String listableDetail() { return this.summary; }

    @Override
    public String listableImageURL() { return this.imageURL; }

    @Override
    public String listableCallout() { return this.callout; }
}
