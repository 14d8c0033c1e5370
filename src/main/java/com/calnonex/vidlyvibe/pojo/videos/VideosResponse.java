/*
 * Top-level videos response holding a list of Category groups, getter only.
 */
package com.calnonex.vidlyvibe.pojo.videos;

import java.util.List;

public class VideosResponse {

    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
