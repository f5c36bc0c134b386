/*
 * Robolectric tests that drive the app's server screens from the outside: bookmarks are seeded and
 * read back through Servers.gateway(app), while ServersActivity, its long-press menu dialog and
 * ServerFormActivity are driven by clicks and typed text. Loading, saving and deleting run on
 * Servers.IO and post results to the main looper, so each step that touches storage calls settle()
 * before it asserts. The helpers share one ordering rule: open() and form() return only after
 * setup. Started intents are read from the shadow's queue in the order the activity started them.
 */
package online.zenrodor.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.freerdp.freerdpcore.domain.BookmarkBase;
import com.freerdp.freerdpcore.domain.ConnectionReference;
import com.freerdp.freerdpcore.presentation.ApplicationSettingsActivity;
import com.freerdp.freerdpcore.presentation.SessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Robolectric's application for the test; the first test checks that it is a ZenroDorApp, so
     * store() and stored() work on that app's bookmarks database.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startTurnsRemoteAppOnAndOpensTheServerList() throws Exception {
        SharedPreferences settings = ApplicationSettingsActivity.get(app);
        assertTrue(app instanceof ZenroDorApp);
        // commit() writes synchronously, so the false value is in place before onCreate runs; the
        // next assertion then proves that onCreate itself turns the flag on.
        settings.edit().putBoolean("experimental.remoteapp", false).commit();
        app.onCreate();
        assertTrue(settings.getBoolean("experimental.remoteapp", false));

        // The launcher intent must resolve to ServersActivity, so the server list is the screen
        // the app opens on.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ServersActivity.class.getName(), launch.getComponent().getClassName());
        ServersActivity home = Robolectric.buildActivity(ServersActivity.class, launch).setup().get();
        // With nothing stored, the empty view only shows once the IO load has finished and its
        // result has run on the main thread.
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.bb_empty).getVisibility());
    }

    @Test
    public void listShowsLabelAccountAndMode() throws Exception {
        // Office has a user, a non-default port and menu mode; Lab has no user, so its domain is
        // "", port 3389 and desktop mode.
        store("Office", "office.lan", 3390, "bob", true);
        store("Lab", "lab.lan", 3389, "", false);
        ServersActivity home = open().get();
        // Rows follow insertion order, because stored bookmarks come back sorted by id, so Office
        // is at position 0.
        View office = row(home, 0);
        assertEquals("Office", text(office, R.id.bb_name));
        // The domain CORP is not shown in the detail, only "user @ host:port".
        assertEquals("bob @ office.lan:3390", text(office, R.id.bb_detail));
        assertEquals(home.getString(R.string.bb_mode_menu), text(office, R.id.bb_mode));
        View lab = row(home, 1);
        // With no user and port 3389, the detail is the bare host.
        assertEquals("lab.lan", text(lab, R.id.bb_detail));
        assertEquals(home.getString(R.string.bb_mode_desktop), text(lab, R.id.bb_mode));
        assertEquals(View.GONE, home.findViewById(R.id.bb_empty).getVisibility());
    }

    @Test
    public void addRejectsABadAddressThenSaves() throws Exception {
        ActivityController<ServersActivity> home = open();
        home.get().findViewById(R.id.bb_add).performClick();
        // The Add click started the form's intent; form() takes that intent and builds the
        // activity from it.
        ServerFormActivity form = form(home.get());
        assertEquals(form.getString(R.string.bb_add_server), form.getTitle().toString());
        // "host:" has an empty port, so the form sets an error on the address field and stores
        // nothing.
        type(form, R.id.bb_f_address, "host:");
        // The Java literal is CORP\bob, which is saved as domain CORP and user bob.
        type(form, R.id.bb_f_username, "CORP\\bob");
        type(form, R.id.bb_f_password, "pw");
        form.findViewById(R.id.bb_f_save).performClick();
        settle();
        assertEquals(form.getString(R.string.bb_bad_address), ((TextView) form.findViewById(R.id.bb_f_address)).getError().toString());
        assertTrue(stored().isEmpty());

        // The name field stays blank, so the saved label falls back to the host, office.lan.
        type(form, R.id.bb_f_address, "office.lan:3390");
        // Desktop mode stores an empty remote program.
        form.findViewById(R.id.bb_f_desktop).performClick();
        form.findViewById(R.id.bb_f_save).performClick();
        settle();
        assertEquals(form.getString(R.string.bb_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        BookmarkBase b = stored().get(0);
        assertEquals("office.lan office.lan 3390 CORP bob pw", b.getLabel() + " " + b.getHostname() + " " + b.getPort()
                + " " + b.getDomain() + " " + b.getUsername() + " " + b.getPassword());
        assertEquals("", b.getAdvancedSettings().getRemoteProgram());
        // Pausing and resuming stands in for coming back from the form; once the reload settles,
        // the new server is listed.
        home.pause().resume();
        settle();
        assertEquals(1, list(home.get()).getCount());
    }

    @Test
    public void formKeepsALeadingBackslashInTheUserName() throws Exception {
        // A form started with no extras behaves as an add form.
        ServerFormActivity form = Robolectric.buildActivity(ServerFormActivity.class).setup().get();
        type(form, R.id.bb_f_name, "Lab");
        type(form, R.id.bb_f_address, "lab.lan");
        // The literal is \bob. The assertion shows the domain stays "" and the user keeps the
        // backslash, rather than splitting off an empty domain.
        type(form, R.id.bb_f_username, "\\bob");
        form.findViewById(R.id.bb_f_save).performClick();
        settle();
        BookmarkBase b = stored().get(0);
        assertEquals("Lab||\\bob", b.getLabel() + "|" + b.getDomain() + "|" + b.getUsername());
    }

    @Test
    public void editShowsTheServerAndChangesIt() throws Exception {
        store("Office", "office.lan", 3390, "bob", false);
        ServersActivity home = open().get();
        // Long-press menu items as the tests use them: 0 connects, 1 edits, 2 deletes.
        longPressThenPick(home, 1);
        ServerFormActivity form = form(home);
        // The form loads the bookmark on IO, so its fields are only filled after settle.
        settle();
        assertEquals(form.getString(R.string.bb_edit_server), form.getTitle().toString());
        View fields = form.getWindow().getDecorView();
        // The port 3390 is not 3389, so it appears in the address, and domain and user are joined
        // back as CORP\bob.
        assertEquals("office.lan:3390 CORP\\bob pw", text(fields, R.id.bb_f_address) + " " + text(fields, R.id.bb_f_username)
                + " " + text(fields, R.id.bb_f_password));
        // An empty remote program selects desktop mode.
        assertTrue(((Checkable) form.findViewById(R.id.bb_f_desktop)).isChecked());

        type(form, R.id.bb_f_name, "Renamed");
        // Switching to menu mode is what changes the advanced settings checked below.
        form.findViewById(R.id.bb_f_menu).performClick();
        form.findViewById(R.id.bb_f_save).performClick();
        settle();
        List<BookmarkBase> all = stored();
        assertEquals(1, all.size());
        BookmarkBase.AdvancedSettings adv = all.get(0).getAdvancedSettings();
        // No separator sits between the remote program and the alternate shell, so the expected
        // text only matches if the shell, seeded as explorer.exe, was cleared to "". Printer
        // redirection must also have been turned on.
        assertEquals("Renamed|" + Servers.APP_MENU + "|true", all.get(0).getLabel() + "|" + adv.getRemoteProgram()
                + adv.getAlternateShell() + "|" + adv.getRedirectPrinter());
    }

    @Test
    public void deleteAsksFirstAndCancelKeeps() throws Exception {
        store("Office", "office.lan", 3389, "bob", false);
        ServersActivity home = open().get();
        longPressThenPick(home, 2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation message is bb_delete_confirm formatted with the label.
        assertEquals(home.getString(R.string.bb_delete_confirm, "Office"), text(confirm.getWindow().getDecorView(), android.R.id.message));
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, stored().size());

        longPressThenPick(home, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // settle waits only for IO work queued before it, so a second round is needed to cover IO
        // work posted while the first round idled the main looper.
        settle();
        assertTrue(stored().isEmpty());
        assertEquals(0, list(home).getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bb_empty).getVisibility());
    }

    @Test
    public void tapAndConnectStartTheSession() throws Exception {
        store("Office", "office.lan", 3389, "bob", false);
        // The id is the one the database assigned on insert; the session intent must carry a
        // reference built from it.
        long id = stored().get(0).getId();
        ServersActivity home = open().get();
        // A plain tap on row 0 connects.
        list(home).performItemClick(null, 0, 0);
        assertSession(home, id);
        // Menu item 0 connects too; each connect adds one started intent, and assertSession
        // consumes them in order.
        longPressThenPick(home, 0);
        assertSession(home, id);
    }

    /** Lets the IO thread finish what is queued, then runs what it handed to the main thread. */
    private static void settle() throws Exception {
        // Waiting on an empty task only proves earlier tasks are done if Servers.IO runs tasks one
        // after another in submission order.
        Servers.IO.submit(() -> { }).get();
        // This runs after the IO wait, so the callbacks that IO work posted are already queued
        // when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes straight to storage, bypassing the form. The domain is CORP only when a user is
     * given. The alternate shell is seeded so the edit test can see it cleared.
     */
    private void store(String label, String host, int port, String user, boolean menu) {
        BookmarkBase b = new BookmarkBase();
        b.setLabel(label);
        b.setHostname(host);
        b.setPort(port);
        b.setUsername(user);
        b.setDomain(user.isEmpty() ? "" : "CORP");
        b.setPassword("pw");
        b.getAdvancedSettings().setRemoteProgram(menu ? Servers.APP_MENU : "");
        b.getAdvancedSettings().setAlternateShell("explorer.exe");
        Servers.gateway(app).insert(b);
    }

    /**
     * Reads every stored bookmark back in id order.
     */
    private List<BookmarkBase> stored() {
        return Servers.gateway(app).findAll();
    }

    private static ActivityController<ServersActivity> open() throws Exception {
        // setup() takes the activity through create, start and resume; settle() then lets the list
        // load finish.
        ActivityController<ServersActivity> home = Robolectric.buildActivity(ServersActivity.class).setup();
        settle();
        return home;
    }

    private static ListView list(ServersActivity home) {
        return home.findViewById(R.id.bb_servers);
    }

    private static View row(ServersActivity home, int position) {
        // Asks the adapter for a new row view, so no layout pass is needed to read its text.
        return list(home).getAdapter().getView(position, null, list(home));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(ServerFormActivity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static void longPressThenPick(ServersActivity home, int item) {
        ListView list = list(home);
        // Always long-presses position 0, so callers rely on the server they want being first.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    private static ServerFormActivity form(ServersActivity home) {
        // Consumes the next started intent; each call must match exactly one earlier
        // startActivity.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ServerFormActivity.class, intent).setup().get();
    }

    private static void assertSession(ServersActivity home, long id) {
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), started.getComponent().getClassName());
        // The session learns which server to open only through the "conRef" extra.
        assertEquals(ConnectionReference.getBookmarkReference(id), started.getStringExtra("conRef"));
    }
}
