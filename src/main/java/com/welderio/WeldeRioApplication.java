package com.welderio;

import android.app.Application;

import com.welderio.common.interfaces.WeldeRioApplicationInterface;

/**
 * The Application a host app extends to plug into the travel module: the host answers the
 * module's questions through WeldeRioApplicationInterface.
 */
public abstract class WeldeRioApplication extends Application implements WeldeRioApplicationInterface {
}
