/*
 * Callback that receives the URL string of a clicked content item.
 */
package com.calnonex.vidlyvibe;

public interface ContentClick {

    void onContentClick(String url);


}
