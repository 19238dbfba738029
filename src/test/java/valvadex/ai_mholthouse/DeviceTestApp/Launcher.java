/*
 * Drives the app from the command line. main hands its arguments to a single JUnit test through a
 * system property, and that test runs under Robolectric. run keeps a stack of activity controllers
 * whose top is the current screen: it pushes when a tap starts an activity and pops when the
 * screen finishes. describe prints each screen, and the wait loop also uses it to notice change.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: starts the app's launcher screen under Robolectric as Android's launcher would, prints
 * it, then for each argument taps the button with that text (or, for Hint=value, types value into
 * the text box with that hint), follows the screen it opens or closes, and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // JUnitCore passes no arguments to the test, so they travel newline-joined in a property;
        // an empty property means no steps.
        System.setProperty("launcher.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code is 0 only when the test passed, after each failure's trace has been
        // printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        // Starts the activity that Android would launch for this package.
        screens.push(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        System.out.print(describe(screens.peek().get()));
        String args = System.getProperty("launcher.args", "");
        for (String arg : args.isEmpty() ? new String[0] : args.split("\n")) {
            Activity screen = screens.peek().get();
            String before = describe(screen);
            System.out.println("> " + arg);
            // An = after the first character marks typing; an argument starting with = matches no
            // view. Typing fills every box whose hint matches, a tap stops at the first button
            // with exactly that text, and an argument that matches nothing changes nothing.
            int equals = arg.indexOf('=');
            for (TextView view : Screens.views(screen)) {
                if (equals > 0 && view instanceof EditText && arg.substring(0, equals).equals(String.valueOf(view.getHint()))) {
                    view.setText(arg.substring(equals + 1));
                } else if (equals < 0 && view instanceof Button && arg.equals(view.getText().toString())) {
                    view.performClick();
                    break;
                }
            }
            // Waits, up to three seconds, for what the tap set off (a fetch, say) to show.
            for (int i = 0; i < 60 && describe(screen).equals(before) && !screen.isFinishing()
                    && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                // Each round sleeps 50 ms and then runs the main looper's queued work, for at most
                // 60 rounds. peekNextStartedActivity leaves the intent for getNextStartedActivity
                // below to take.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The covered screen is only paused, so popping back to it can resume it.
                screens.peek().pause();
                screens.push(start(next));
            } else if (screen.isFinishing()) {
                // A finished screen is torn down; once the stack is empty there is nothing left to
                // print.
                screens.pop().pause().stop().destroy();
                if (screens.isEmpty()) {
                    System.out.println("(the app has ended)");
                    return;
                }
                screens.peek().resume();
            }
            System.out.print(describe(screens.peek().get()));
        }
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // setup drives the activity through create, start and resume; the class comes from the
        // intent's component name.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** The title, each visible view's text (a box's hint while it is empty), and an alert if one shows. */
    private static String describe(Activity screen) {
        StringBuilder text = new StringBuilder("== " + screen.getTitle() + "\n");
        for (TextView view : Screens.views(screen)) {
            // An empty view with a hint shows the hint in brackets, so an unfilled box stays
            // visible in the output.
            boolean showsHint = view.getText().length() == 0 && view.getHint() != null;
            text.append(showsHint ? "[" + view.getHint() + "]" : view.getText())
                    .append(view.getBackground() instanceof BitmapDrawable ? "  (image)" : "").append('\n');
        }
        // Only the latest alert is checked, and only while it shows.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null && alert.isShowing()) {
            text.append("alert: ").append(shadowOf(alert).getTitle()).append(": ").append(shadowOf(alert).getMessage()).append('\n');
        }
        return text.toString();
    }
}
