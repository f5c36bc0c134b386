// Stand-in for freerdpcore (served by no registry): the Application that ZenroDorApp extends.
package com.freerdp.freerdpcore.application;

import android.app.Application;

/**
 * Unlike freerdpcore's GlobalApp, which does its own setup in onCreate, this stub adds nothing to
 * Application.
 */
public class GlobalApp extends Application {
}
