/*
 * Starts the app's launcher activity in a Robolectric sandbox from a plain main method and reports
 * what the first screen shows. main runs the nested Launch class through JUnit, prints the stack
 * trace of every failure and turns the result into the exit status. Launch resolves the launcher
 * activity through the package manager and builds it. It answers any permission request with a
 * grant and drains the main looper. It then walks the decor view tree to print visible text and
 * draws the same tree into a PNG, which the native graphics mode renders as real pixels.
 */
package com.renrevia.statussaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app in Robolectric: prints what the launcher screen shows and writes target/screen.png. */
public class RunApp {

    public static void main(String[] args) {
        // runClasses honours the nested class's own @RunWith, so the Robolectric runner sets up
        // the sandbox even though no test runner started this process.
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        // Any exception thrown during the launch is recorded as a failure, so the exit status is 1
        // whenever the screen could not be shown or written.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside the Robolectric sandbox, as Android would start the app. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // setPackage limits the query to this app's own launcher entries; get(0) takes the
            // first one and throws if the manifest declares none.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0).get(0);
            // Making the intent explicit gives the activity the same component a real launch would
            // carry.
            intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            // asSubclass throws ClassCastException if the resolved class is not an Activity; setup
            // drives it through create, start, resume and becoming visible.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();

            // The user taps Allow on the permission dialog.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Null when the activity asked for nothing during setup, in which case no result is
            // delivered.
            if (request != null) {
                // The grant goes to the shadow application first, so permission checks made while
                // handling the result agree with it.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]); // 0 = PERMISSION_GRANTED
            }
            // Runs work posted during setup and by the permission callback, such as fragment
            // transactions, before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();

            View window = activity.getWindow().getDecorView();
            System.out.println(launcher.activityInfo.name + " shows:");
            printTexts(window);
            // The size comes from the laid-out decor view; createBitmap throws if either side is
            // zero.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder must already
            // exist or the stream cannot be opened; PNG ignores the quality value.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/screen.png");
        }

        /**
         * Walks the tree depth first in child order. isShown is false when the view or any
         * ancestor is hidden, so the whole subtree is skipped. A text view prints only when its
         * text is non-empty and part of it lies on screen.
         */
        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0
                    && view.getGlobalVisibleRect(new Rect())) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
