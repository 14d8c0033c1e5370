/*
 * Holds one video's thumbnail and content strings, with getters and no setters.
 */
package com.calnonex.vidlyvibe.pojo.videos;

public class Video {

    private String thumbnail;
    private String content;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getContent() {
        return content;
    }
}
