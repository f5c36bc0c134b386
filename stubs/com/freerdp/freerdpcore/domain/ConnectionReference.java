// Stand-in for freerdpcore (served by no registry): the text that names a bookmark to a session.
package com.freerdp.freerdpcore.domain;

public class ConnectionReference {

    public static String getBookmarkReference(long bookmarkId) {
        return "bookmark/" + bookmarkId;
    }
}
