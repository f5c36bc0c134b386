// Plain stand-in for freerdpcore's remote-desktop session (served by no registry): it opens with the
// "conRef" extra and shows nothing; the RDP engine and the remote server are not rebuilt here.
package com.freerdp.freerdpcore.presentation;

import android.app.Activity;

public class SessionActivity extends Activity {
}
