/*
 * Top-level games response holding a list of Html5 groups, getter only.
 */
package com.calnonex.vidlyvibe.pojo.games;

import java.util.List;

public class GamesResponse {

    private List<Html5> html5;

    public List<Html5> getHtml5() {
        return html5;
    }
}
