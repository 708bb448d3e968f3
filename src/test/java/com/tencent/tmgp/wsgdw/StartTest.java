/*
 * Checks what start-up leaves in place. The launch activity becomes AppActivity.that, the YSDK
 * user listener is a YsdkCallback, and MyApplication hands out the running application as its
 * context. A second test checks that WelcomeActivity is declared under the app package and stays
 * open once set up.
 */
package com.tencent.tmgp.wsgdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start: the launcher that the manifest names, started as the system would. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsWithItsCallbackRegistered() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launch entry; the cast below throws
        // ClassCastException if that launcher is not an AppActivity.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        AppActivity activity = (AppActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch)
                .setup().get();

        assertSame(activity, AppActivity.that);
        assertTrue(YSDKApi.getUserListener() instanceof YsdkCallback);
        assertSame(app, MyApplication.getContext());
        // Prints the resolved launcher, application and listener classes to the test output.
        System.out.println("started " + launcher.getName() + " in " + app.getClass().getName()
                + ", YSDK user listener " + YSDKApi.getUserListener().getClass().getSimpleName());
    }

    @Test
    public void welcomeActivityIsDeclaredAndOpens() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // getActivityInfo throws NameNotFoundException when the manifest does not declare the
        // activity, which fails the test.
        ActivityInfo info = pm.getActivityInfo(
                new android.content.ComponentName("com.tencent.tmgp.wsgdw", WelcomeActivity.class.getName()), 0);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), info.name);
        assertFalse(welcome.isFinishing());
    }
}
