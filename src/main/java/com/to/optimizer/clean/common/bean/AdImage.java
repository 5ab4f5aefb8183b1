package com.to.optimizer.clean.common.bean;

/**
 * One image of an AdInfo row.
 */
public class AdImage {

    private final String url;

    public AdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
