/*
 * Drives CheckAppLockActivity through startup and leaving under Robolectric as one JUnit test and
 * prints what happened. It reports whether the install screen shows, what tapping install starts,
 * the last toast, finishing state before and after leaving, GAv4 log messages, and each copied
 * theme file with its size. The system property lockapp=installed selects the path with the lock
 * app present.
 */
package com.brivanix.localtheme100.applocktheme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.brivanix.localtheme100.applocktheme.activity.CheckAppLockActivity;
import com.brivanix.localtheme84.applocktheme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/** The start (see README): launches the app as Android does and prints what it did. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // A fixed folder, unlike the tests' per-run one; nothing here deletes it, so copied files
        // remain for inspection after the run.
        Path storage = new File("target/storage").getAbsoluteFile().toPath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        if ("installed".equals(System.getProperty("lockapp"))) {
            CheckAppLockActivityTest.installLockApp();
        }
        var controller = Robolectric.buildActivity(CheckAppLockActivity.class).setup();
        CheckAppLockActivity activity = controller.get();
        // Runs any copy service the activity started before the output is printed; this does
        // nothing when no service was started.
        CheckAppLockActivityTest.runStartedService();
        Button install = activity.findViewById(R.id.activity_check_app_lock_install);
        System.out.println("download screen shows: " + (install != null && install.isShown()));
        // When the lookup finds no install button, the click and the started-intent lines are
        // skipped.
        if (install != null) {
            System.out.println("install button: " + install.getText());
            install.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            System.out.println("tap started: " + started.getAction() + " " + started.getDataString());
        }
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("finished before leaving: " + activity.isFinishing());
        // Printing isFinishing before and after pause and stop shows whether finishing came from
        // startup or from leaving.
        controller.pause().stop();
        System.out.println("finished after leaving: " + activity.isFinishing());
        // ShadowLog keeps the messages logged during the run; only those under the GAv4 tag are
        // printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            System.out.println("analytics: " + item.msg);
        }
        Path themes = storage.resolve(".AppLockTheme");
        if (Files.exists(themes)) {
            // Walks .AppLockTheme recursively and prints each regular file's path relative to the
            // storage root with its length in bytes.
            Files.walk(themes).filter(Files::isRegularFile)
                    .forEach(file -> System.out.println(storage.relativize(file) + " " + file.toFile().length() + " bytes"));
        }
    }
}
