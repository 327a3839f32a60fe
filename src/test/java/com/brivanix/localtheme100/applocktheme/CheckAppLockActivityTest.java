/*
 * Robolectric tests for CheckAppLockActivity. Without the lock app installed, the activity shows
 * an install button and finishes only once the user leaves. The button opens the market URI, or
 * the web store URL when the market URI cannot resolve. With the lock app installed, the activity
 * shows a toast, finishes, and starts CopyService, which the tests run by hand before checking the
 * copied bytes. LaunchApp reuses the static helpers installLockApp and runStartedService.
 */
package com.brivanix.localtheme100.applocktheme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.brivanix.localtheme100.applocktheme.activity.CheckAppLockActivity;
import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme84.applocktheme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CheckAppLockActivityTest {
    // ThemeConstants reads the storage folder once, so each run takes one new folder for all tests.
    static final File STORAGE = new File("target/storage-" + System.nanoTime()).getAbsoluteFile();
    static final String STORE = "details?id=com.brivanix.app.lock.applock&referrer=utm_source%3DApplockTheme85";
    Application app;

    @Before
    public void setUp() {
        // Every test points external storage at the same STORAGE folder, so the path
        // ThemeConstants captured on first use stays valid.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        app = RuntimeEnvironment.getApplication();
    }

    static void installLockApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.brivanix.app.lock.applock";
        // Registering the package with the shadow package manager lets the activity find the lock
        // app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // What the system would run next: the service that the activity started.
    static Intent runStartedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent != null) {
            // Robolectric only records started services, so the service is built from the recorded
            // intent and sent one start command. Idling every looper then lets the IntentService
            // worker finish onHandleIntent before this method returns. When nothing was started,
            // the method returns null and copies nothing.
            Robolectric.buildService(CopyService.class, intent).create().startCommand(0, 1);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
        return intent;
    }

    Intent launchAndCopy(int toast) {
        // In the installed case the activity must finish during setup, and the latest toast must
        // show the given string resource.
        assertTrue(Robolectric.setupActivity(CheckAppLockActivity.class).isFinishing());
        assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast());
        return runStartedService();
    }

    @Test
    public void withoutLockAppShowsInstallButtonUntilLeft() {
        // setup drives the activity to resumed; pause and stop then stand in for the user leaving.
        var controller = Robolectric.buildActivity(CheckAppLockActivity.class).setup();
        assertTrue(controller.get().findViewById(R.id.activity_check_app_lock_install).isShown());
        assertFalse(controller.get().isFinishing());
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void installButtonOpensStoreElseWebStore() {
        CheckAppLockActivity activity = Robolectric.setupActivity(CheckAppLockActivity.class);
        activity.findViewById(R.id.activity_check_app_lock_install).performClick();
        // Activity resolution is not checked yet, so the first click must start the market URI.
        assertEquals("market://" + STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/" + STORE;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        // With checkActivities on, starting an intent that nothing resolves throws. Now only the
        // web URL resolves, so the second click must end on it.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.activity_check_app_lock_install).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withLockAppCopiesBothThemesOnce() throws Exception {
        installLockApp();
        Intent intent = launchAndCopy(R.string.loading_theme);
        // Four file entries are expected in total across all theme folders.
        assertEquals(4, intent.getParcelableArrayListExtra("ThemeFileEntityList").size());
        for (String folder : ThemeConstants.themeFolderNames) {
            // Every asset in each theme folder must match its copy under
            // STORAGE/.AppLockTheme/folder byte for byte.
            for (String file : app.getAssets().list(folder)) {
                assertArrayEquals(app.getAssets().open(folder + "/" + file).readAllBytes(),
                        Files.readAllBytes(new File(STORAGE, ".AppLockTheme/" + folder + "/" + file).toPath()));
            }
        }

        // With all files in place, the second launch toasts "already installed" and starts no
        // service, so the helper returns null.
        assertNull(launchAndCopy(R.string.theme_already_installed));

        File zip = new File(STORAGE, ".AppLockTheme/num_theme_385/theme_385.zip");
        // Deleting one copied file must be enough for the next launch to copy again.
        zip.delete();
        launchAndCopy(R.string.loading_theme);
        assertTrue(zip.exists());

        // A plain file where a theme folder belongs.
        assertTrue(zip.getParentFile().renameTo(new File(STORAGE, "moved")) && zip.getParentFile().createNewFile());
        // The test passes if this launch still toasts and finishes, and the copy service ends
        // without an uncaught exception, because CopyService catches the IOException for the
        // blocked folder.
        launchAndCopy(R.string.loading_theme);
    }
}
