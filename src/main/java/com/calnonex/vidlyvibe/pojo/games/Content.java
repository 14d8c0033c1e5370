/*
 * Read-only holder of one game entry's large thumbnail and content strings; getters only.
 */
package com.calnonex.vidlyvibe.pojo.games;

public class Content {

    private String thumbnail_large;
    private String content;

    public String getThumbnail_large() {
        return thumbnail_large;
    }

    public String getContent() {
        return content;
    }
}
