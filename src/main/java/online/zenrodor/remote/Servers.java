package online.zenrodor.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.freerdp.freerdpcore.data.AppDatabase;
import com.freerdp.freerdpcore.domain.BookmarkBase;
import com.freerdp.freerdpcore.domain.ConnectionReference;
import com.freerdp.freerdpcore.presentation.SessionActivity;
import com.freerdp.freerdpcore.services.ManualBookmarkGateway;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Helpers shared by the server screens. */
final class Servers {

    private Servers() {}

    static final int DEFAULT_PORT = 3389;

    /** Remote program value of bookmarks that open the application menu. */
    static final String APP_MENU = "||ZenroDorApps";

    /**
     * One thread, so database work runs in submission order. A save or delete always completes
     * before a later list reload reads.
     */
    static final ExecutorService IO = Executors.newSingleThreadExecutor();

    static ManualBookmarkGateway gateway(Context context) {
        return new ManualBookmarkGateway(AppDatabase.getInstance(context).bookmarkDao());
    }

    /** @return {@code true} when the bookmark opens the application menu rather than a full desktop. */
    static boolean isAppMenu(BookmarkBase bookmark) {
        return APP_MENU.equals(bookmark.getAdvancedSettings().getRemoteProgram());
    }

    static void connect(Activity activity, long bookmarkId) {
        Intent intent = new Intent(activity, SessionActivity.class);
        intent.putExtra("conRef", ConnectionReference.getBookmarkReference(bookmarkId));
        activity.startActivity(intent);
    }

    /**
     * Splits {@code host} or {@code host:port} into a host and port.
     *
     * @return an {@code Object[]} of ({@code String} host, {@code Integer} port), or {@code null} when
     *         the string is not a usable host.
     */
    static Object[] parseAddress(String input) {
        // Null input is handled like an empty string and rejected.
        String s = input == null ? "" : input.trim();
        if (s.isEmpty() || s.contains(" ")) {
            return null;
        }
        int port = DEFAULT_PORT;
        int colon = s.lastIndexOf(':');
        // A port is split off only for exactly one colon past the first character. "host:3390"
        // gives ("host", 3390). Text with several colons is kept whole as the host, with port
        // 3389.
        if (colon > 0 && s.indexOf(':') == colon) {
            try {
                // "host:" and "host:x" throw here and give null. "host:-1" parses, then fails the
                // range check.
                port = Integer.parseInt(s.substring(colon + 1));
            } catch (NumberFormatException e) {
                return null;
            }
            s = s.substring(0, colon);
        }
        // Valid ports are 1 to 65535.
        if (s.isEmpty() || port < 1 || port > 65535) {
            return null;
        }
        return new Object[] {s, port};
    }
}
