package online.zenrodor.remote;

import com.freerdp.freerdpcore.application.GlobalApp;
import com.freerdp.freerdpcore.presentation.ApplicationSettingsActivity;

/**
 * Application entry point. Turns the experimental RemoteApp setting on at every start, so that
 * every connect path sees it.
 */
public class ZenroDorApp extends GlobalApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // Written on every start, so the value is back on even if it was switched off in settings.
        ApplicationSettingsActivity.get(this)
                .edit()
                .putBoolean("experimental.remoteapp", true)
                .apply();
    }
}
