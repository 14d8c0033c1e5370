/*
 * Groups a list of Content entries behind a single getter.
 */
package com.calnonex.vidlyvibe.pojo.games;

import java.util.List;

public class Html5 {

    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }
}
