/*
 * Helpers that drive a screen the way the tests need. open builds Screen1, taps one of its buttons
 * and builds the activity that tap started. views walks the content view depth-first and collects
 * the visible TextViews, which texts and tap then search. Button extends TextView, so buttons are
 * collected too, and tap matches only buttons whose text is exactly the one given. Hidden views
 * and everything beneath them are skipped, so the list indexes that tests use count only what is
 * on show.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.robolectric.Robolectric;

/** What the launcher and the tests see of a screen, and how they tap it. */
final class Screens {
    private Screens() {
    }

    /** The screen that Screen1's button of that text opens. */
    static <T extends Activity> T open(String buttonText, Class<T> screen) {
        Screen1 screen1 = Robolectric.buildActivity(Screen1.class).setup().get();
        tap(screen1, buttonText);
        // The Intent that the tap recorded with Robolectric is handed to the new activity, so the
        // opened screen receives what Screen1 sent.
        return Robolectric.buildActivity(screen, shadowOf(screen1).getNextStartedActivity()).setup().get();
    }

    static void tap(Activity screen, String buttonText) {
        // Takes the first visible button whose text equals buttonText exactly; orElseThrow raises
        // NoSuchElementException when none does, so a missing or hidden button fails the test
        // here.
        views(screen).stream().filter(view -> view instanceof Button && view.getText().toString().equals(buttonText))
                .findFirst().orElseThrow().performClick();
    }

    static List<String> texts(Activity screen) {
        return views(screen).stream().map(view -> view.getText().toString()).collect(Collectors.toList());
    }

    /** The visible text views (buttons and text boxes among them) in layout order. */
    static List<TextView> views(Activity screen) {
        List<TextView> views = new ArrayList<>();
        // android.R.id.content is the frame that holds what setContentView set, so window
        // decoration such as the title bar is left out of the list.
        collect(screen.getWindow().getDecorView().findViewById(android.R.id.content), views);
        return views;
    }

    private static void collect(View view, List<TextView> views) {
        // An invisible or gone view hides its whole subtree, so nothing under it is collected,
        // even a child that is itself VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            views.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
