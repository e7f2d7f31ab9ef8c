/*
 * Describes one watch face with values fixed at construction; with no setters, a change of
 * selection or download state means creating a new entry.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * A built-in watch-face entry: id, selected, preview image URL, downloaded.
 */
public class DialDataBean {

    private int id;
    private boolean selected;
    private String imageUrl;
    private boolean downloaded;

    /**
     * Arguments follow field order: id, selected, imageUrl, downloaded.
     */
    public DialDataBean(int id, boolean selected, String imageUrl, boolean downloaded) {
        this.id = id;
        this.selected = selected;
        this.imageUrl = imageUrl;
        this.downloaded = downloaded;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isDownloaded() {
        return downloaded;
    }
}
