// Stand-in for freerdpcore (served by no registry): hands each call on to the bookmark queries.
package com.freerdp.freerdpcore.services;

import com.freerdp.freerdpcore.data.BookmarkDao;
import com.freerdp.freerdpcore.domain.BookmarkBase;

import java.util.List;

public class ManualBookmarkGateway {

    private final BookmarkDao dao;

    public ManualBookmarkGateway(BookmarkDao dao) {
        this.dao = dao;
    }

    public List<BookmarkBase> findAll() { return dao.findAll(); }
    public BookmarkBase findById(long id) { return dao.findById(id); }
    public void insert(BookmarkBase bookmark) { dao.insert(bookmark); }
    public void update(BookmarkBase bookmark) { dao.update(bookmark); }
    public void delete(long id) { dao.delete(id); }
}
