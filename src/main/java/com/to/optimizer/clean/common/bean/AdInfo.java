package com.to.optimizer.clean.common.bean;

import java.util.List;

/**
 * A content row of the result list (not an ad). layoutType names its row layout: "text",
 * "right_picture", "three_picture" or "large_picture"; images holds AdImage entries.
 */
public class AdInfo {

    private final String title;
    private final String description;
    private final String layoutType;
    private final List<AdImage> images;

    public AdInfo(String title, String description, String layoutType, List<AdImage> images) {
        this.title = title;
        this.description = description;
        this.layoutType = layoutType;
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public List<AdImage> getImages() {
        return images;
    }
}
