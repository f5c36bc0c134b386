// Stand-in for freerdpcore (served by no registry): the bookmark queries, values passed as parameters.
package com.freerdp.freerdpcore.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.freerdp.freerdpcore.domain.BookmarkBase;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDao {

    private final SQLiteDatabase db;

    BookmarkDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<BookmarkBase> findAll() {
        return query(null, null);
    }

    public BookmarkBase findById(long id) {
        List<BookmarkBase> found = query("id = ?", new String[] {String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    public void insert(BookmarkBase bookmark) {
        db.insert("bookmarks", null, values(bookmark));
    }

    public void update(BookmarkBase bookmark) {
        db.update("bookmarks", values(bookmark), "id = ?", new String[] {String.valueOf(bookmark.getId())});
    }

    public void delete(long id) {
        db.delete("bookmarks", "id = ?", new String[] {String.valueOf(id)});
    }

    /** Reads the columns in the order that AppDatabase creates them. */
    private List<BookmarkBase> query(String where, String[] args) {
        List<BookmarkBase> bookmarks = new ArrayList<>();
        try (Cursor c = db.query("bookmarks", null, where, args, null, null, "id")) {
            while (c.moveToNext()) {
                BookmarkBase b = new BookmarkBase();
                b.setId(c.getLong(0));
                b.setLabel(c.getString(1));
                b.setHostname(c.getString(2));
                b.setPort(c.getInt(3));
                b.setUsername(c.getString(4));
                b.setDomain(c.getString(5));
                b.setPassword(c.getString(6));
                BookmarkBase.AdvancedSettings adv = b.getAdvancedSettings();
                adv.setRemoteProgram(c.getString(7));
                adv.setAlternateShell(c.getString(8));
                adv.setRedirectPrinter(c.getInt(9) != 0);
                bookmarks.add(b);
            }
        }
        return bookmarks;
    }

    private static ContentValues values(BookmarkBase b) {
        ContentValues v = new ContentValues();
        v.put("label", b.getLabel());
        v.put("hostname", b.getHostname());
        v.put("port", b.getPort());
        v.put("username", b.getUsername());
        v.put("domain", b.getDomain());
        v.put("password", b.getPassword());
        v.put("remote_program", b.getAdvancedSettings().getRemoteProgram());
        v.put("alternate_shell", b.getAdvancedSettings().getAlternateShell());
        v.put("redirect_printer", b.getAdvancedSettings().getRedirectPrinter());
        return v;
    }
}
