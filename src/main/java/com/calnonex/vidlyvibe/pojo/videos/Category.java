/*
 * Groups a list of Video entries behind a single getter.
 */
package com.calnonex.vidlyvibe.pojo.videos;

import java.util.List;

public class Category {

    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }
}
