/*
 * Home screen that lists every stored bookmark and reloads it in onResume, so servers added or
 * edited in ServerFormActivity appear on return. Loading and deleting run on the shared Servers.IO
 * worker, and the adapter and empty message are updated back on the UI thread. A tap connects at
 * once. A long press opens a connect, edit or delete dialog, and delete asks for confirmation
 * before removing the row and reloading.
 */
package online.zenrodor.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.freerdp.freerdpcore.domain.BookmarkBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's home screen: a flat list of the user's servers.
 *
 * <p>Tapping a server connects; connect, edit and delete are one long-press away.
 */
public class ServersActivity extends AppCompatActivity {

    /**
     * Starts empty and is filled only by load.
     */
    private ServerAdapter adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb_activity_servers);

        ListView list = findViewById(R.id.bb_servers);
        empty = findViewById(R.id.bb_empty);
        list.setAdapter(adapter = new ServerAdapter());
        list.setOnItemClickListener((parent, view, position, id) -> Servers.connect(this, adapter.getItem(position).getId()));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            showActions(adapter.getItem(position));
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
        });

        findViewById(R.id.bb_add).setOnClickListener(v -> startActivity(new Intent(this, ServerFormActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return from the form, so the list reflects the
        // latest saves.
        load();
    }

    private void load() {
        Servers.IO.execute(() -> {
            // Because the executor has one thread, this read runs after any save or delete queued
            // before it.
            List<BookmarkBase> servers = Servers.gateway(this).findAll();
            runOnUiThread(() -> {
                adapter.clear();
                adapter.addAll(servers);
                // The empty message is shown only when there are no bookmarks at all.
                empty.setVisibility(servers.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
    }

    private void showActions(BookmarkBase server) {
        // The array order matches the switch below: index 0 connects, 1 edits and anything else
        // deletes.
        String[] items = {getString(R.string.bb_connect), getString(R.string.bb_edit), getString(R.string.bb_delete)};
        new AlertDialog.Builder(this)
                .setTitle(server.getLabel())
                .setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            Servers.connect(this, server.getId());
                            break;
                        case 1:
                            // Passing the id opens the form in edit mode.
                            startActivity(new Intent(this, ServerFormActivity.class)
                                    .putExtra(ServerFormActivity.EXTRA_ID, server.getId()));
                            break;
                        default:
                            confirmDelete(server);
                    }
                })
                .show();
    }

    private void confirmDelete(BookmarkBase server) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.bb_delete)
                .setMessage(getString(R.string.bb_delete_confirm, server.getLabel()))
                .setPositiveButton(R.string.bb_delete, (dialog, which) -> Servers.IO.execute(() -> {
                    // The delete runs on the worker, and the reload it triggers queues another
                    // read behind it.
                    Servers.gateway(this).delete(server.getId());
                    runOnUiThread(this::load);
                }))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** One row per server: the label, then user and address, then how it opens. */
    private class ServerAdapter extends ArrayAdapter<BookmarkBase> {

        ServerAdapter() {
            // Resource 0 is passed because getView inflates its own row layout.
            super(ServersActivity.this, 0, new ArrayList<>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and all three of its texts are overwritten.
            View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.bb_item_server, parent, false);
            BookmarkBase server = getItem(position);
            ((TextView) row.findViewById(R.id.bb_name)).setText(server.getLabel());

            // Uses the same address form as the edit screen, leaving out port 3389.
            String where = server.getHostname() + (server.getPort() == Servers.DEFAULT_PORT ? "" : ":" + server.getPort());
            // User "ann" on "pc:3390" shows "ann @ pc:3390". With an empty user only the address
            // shows, and the domain is never displayed.
            String who = server.getUsername().isEmpty() ? where : server.getUsername() + " @ " + where;
            ((TextView) row.findViewById(R.id.bb_detail)).setText(who);

            ((TextView) row.findViewById(R.id.bb_mode))
                    .setText(Servers.isAppMenu(server) ? R.string.bb_mode_menu : R.string.bb_mode_desktop);
            return row;
        }
    }
}
