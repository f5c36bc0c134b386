/*
 * Shows a form for one server bookmark, fills it from the store when started with an id extra, and
 * on save writes a new or updated bookmark. Every database read and write runs on the shared
 * single-thread Servers.IO executor, and the results are posted back with runOnUiThread. Saving
 * reads the bookmark by id again on the worker before overwriting it, so stored settings that the
 * form does not touch keep their values.
 */
package online.zenrodor.remote;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.freerdp.freerdpcore.domain.BookmarkBase;

/**
 * Add or edit a server.
 *
 * <p>Rather than asking for an "application name", the user picks the launch mode and it is written
 * into the bookmark's remote program field in one of two fixed ways:
 * <ul>
 *   <li><b>Application menu</b> — the {@link Servers#APP_MENU} marker.</li>
 *   <li><b>Full desktop</b> — empty program.</li>
 * </ul>
 *
 * <p>The alternate shell is cleared and printer redirection turned on.
 */
public class ServerFormActivity extends AppCompatActivity {

    /**
     * Intent extra holding the id of the bookmark to edit; without it the form adds a new server.
     */
    static final String EXTRA_ID = "online.zenrodor.remote.SERVER_ID";

    /**
     * A value of -1 means add mode, and any id of zero or more means edit mode.
     */
    private long editingId = -1;
    private EditText name;
    private EditText address;
    private EditText username;
    private EditText password;
    private RadioButton appMenu;
    private RadioButton desktop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb_activity_server_form);

        name = findViewById(R.id.bb_f_name);
        address = findViewById(R.id.bb_f_address);
        username = findViewById(R.id.bb_f_username);
        password = findViewById(R.id.bb_f_password);
        appMenu = findViewById(R.id.bb_f_menu);
        desktop = findViewById(R.id.bb_f_desktop);

        editingId = getIntent().getLongExtra(EXTRA_ID, -1);
        setTitle(editingId >= 0 ? R.string.bb_edit_server : R.string.bb_add_server);

        // Skipped when the activity is recreated, so the field text Android restores is not
        // overwritten by the stored values.
        if (editingId >= 0 && savedInstanceState == null) {
            fill();
        }

        findViewById(R.id.bb_f_save).setOnClickListener(v -> save());
    }

    private void fill() {
        Servers.IO.execute(() -> {
            // Runs on the worker thread. If the bookmark has been deleted in the meantime, the
            // result is null and the form stays blank.
            BookmarkBase b = Servers.gateway(this).findById(editingId);
            if (b == null) {
                return;
            }
            runOnUiThread(() -> {
                name.setText(b.getLabel());
                // The default port is left out, so host "pc" on 3389 shows "pc" and on 3390 shows
                // "pc:3390", which parseAddress reads back the same way.
                address.setText(b.getHostname() + (b.getPort() == Servers.DEFAULT_PORT ? "" : ":" + b.getPort()));
                // Domain "CORP" with user "ann" shows as "CORP\ann", the same form that save
                // splits apart.
                String account = b.getDomain().isEmpty() ? b.getUsername() : b.getDomain() + "\\" + b.getUsername();
                username.setText(account);
                password.setText(b.getPassword());
                (Servers.isAppMenu(b) ? appMenu : desktop).setChecked(true);
            });
        });
    }

    private void save() {
        Object[] parsed = Servers.parseAddress(address.getText().toString());
        // For an unusable address, the error is shown on the field and nothing is written.
        if (parsed == null) {
            address.setError(getString(R.string.bb_bad_address));
            address.requestFocus();
            return;
        }
        String host = (String) parsed[0];
        int port = (Integer) parsed[1];

        // "DOMAIN\\user" is split into domain and user name.
        String account = username.getText().toString().trim();
        String domain = "";
        int slash = account.indexOf('\\');
        // Only the first backslash splits: "CORP\ann" gives domain CORP and user ann. A backslash
        // at index 0 leaves the whole string as the user name with an empty domain.
        if (slash > 0) {
            domain = account.substring(0, slash);
            account = account.substring(slash + 1);
        }

        String label = name.getText().toString().trim();
        if (label.isEmpty()) {
            label = host;
        }
        // Unlike the other fields, the password is not trimmed.
        String pass = password.getText().toString();
        boolean menu = appMenu.isChecked();
        // Final copies are needed because the lambda below can only capture effectively final
        // locals.
        final String fLabel = label;
        final String fDomain = domain;
        final String fAccount = account;

        Servers.IO.execute(() -> {
            // If the bookmark was deleted after the form opened, a new one is built and then
            // inserted.
            BookmarkBase b = editingId >= 0 ? Servers.gateway(this).findById(editingId) : null;
            if (b == null) {
                b = new BookmarkBase();
            }
            b.setLabel(fLabel);
            b.setHostname(host);
            b.setPort(port);
            b.setUsername(fAccount);
            b.setDomain(fDomain);
            b.setPassword(pass);

            BookmarkBase.AdvancedSettings adv = b.getAdvancedSettings();
            adv.setRemoteProgram(menu ? Servers.APP_MENU : "");
            adv.setAlternateShell("");
            adv.setRedirectPrinter(true);

            // An id above zero marks a stored row to update; any other id is inserted.
            if (b.getId() > 0) {
                Servers.gateway(this).update(b);
            } else {
                Servers.gateway(this).insert(b);
            }
            // The activity finishes only after the write, and the list's reload is queued on the
            // same single-thread executor, so it sees the change.
            runOnUiThread(() -> {
                Toast.makeText(this, R.string.bb_saved, Toast.LENGTH_SHORT).show();
                finish();
            });
        });
    }
}
