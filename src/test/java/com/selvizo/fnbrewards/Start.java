package com.selvizo.fnbrewards;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The program's host here: starts the backend replacement, then does what the platform does
 * at launch (the manifest's MAIN/LAUNCHER activity, with the manifest's Application) and prints
 * what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Builds the launcher activity of the manifest through Robolectric, as a tap on its icon would. */
    public static Activity launch() throws Exception {
        installProviders();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, main.setClassName(main.getPackage(), launcher.getName())).setup().get();
    }

    /** Creates the manifest's content providers, as the platform does before the first activity. */
    private static void installProviders() throws Exception {
        PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : app.providers == null ? new ProviderInfo[0] : app.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    @Test
    public void start() throws Exception {
        backend.Backend.start(BuildConfig.BACKEND_PORT);
        Activity screen = launch();
        System.out.println("== " + screen.getClass().getName() + " (application " + screen.getApplication().getClass().getName() + ")");
        for (String text : Screen.texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
