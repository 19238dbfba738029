/*
 * Checks the DeviceTester launcher screen and the generated forms under Robolectric. The tests
 * cover the screen's title and button order, that each button starts the matching screen class,
 * and ImageTest's 470 by 320 image and close button. They also check how the forms' dispatchEvent
 * and processException behave. JUnit creates a new test instance, and so a new Screen1, for each
 * test.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.mapping.SimpleSymbol;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    private final Screen1 screen1 = Robolectric.buildActivity(Screen1.class).setup().get();

    @Test
    public void startsTitledWithItsSixButtons() {
        assertEquals("DeviceTester", screen1.getTitle().toString());
        // The order matters, since the list is compared with the button texts in screen order.
        assertEquals(List.of("470x320 Image Test", "SpeechRec & TTS", "Camera", "Sensors", "Web data", "Tilt Test"), Screens.texts(screen1));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        String[][] buttons = {{"470x320 Image Test", "ImageTest"}, {"SpeechRec & TTS", "Speech"}, {"Camera", "Camera"},
            {"Sensors", "Sensors"}, {"Web data", "Web_data"}, {"Tilt Test", "TiltTest"}};
        for (String[] button : buttons) {
            Screens.tap(screen1, button[0]);
            // The button text is the failure message, so a mismatch names the button;
            // getNextStartedActivity takes each intent, so every tap is read fresh.
            assertEquals(button[0], Screen1.class.getPackage().getName() + "." + button[1],
                    shadowOf(screen1).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void imageTestShowsTheTestPatternAndCloses() {
        ImageTest imageTest = Screens.open("470x320 Image Test", ImageTest.class);
        assertEquals("ImageTest", imageTest.getTitle().toString());
        TextView close = Screens.views(imageTest).get(0);
        assertEquals("close", close.getText().toString());
        // The close button's background must be a BitmapDrawable, or the cast fails.
        Bitmap image = ((BitmapDrawable) close.getBackground()).getBitmap();
        assertEquals(470, image.getWidth());
        assertEquals(320, image.getHeight());
        close.performClick();
        assertTrue(imageTest.isFinishing());
    }

    @Test
    public void anEventForAnUnboundNameIsUnregistered() {
        // Registers an event for a name nothing is bound to, so the first Camera tap finds Ghost
        // unbound and drops its registration.
        EventDispatcher.registerEventForDelegation(screen1, "Ghost", "Click");
        Screens.tap(screen1, "Camera");
        // Were Ghost still registered, binding it to the Camera button would now open ImageTest too.
        screen1.addToFormEnvironment((SimpleSymbol) new SimpleSymbol("Ghost").readResolve(), screen1.Camera_Test);
        screen1.addToFormEnvironment((SimpleSymbol) new SimpleSymbol("Ghost$Click").readResolve(), screen1.Image_Test$Click);
        Screens.tap(screen1, "Camera");
        // There are two Camera starts, one per tap, and nothing else, so ImageTest was never
        // opened through Ghost.
        assertTrue(shadowOf(screen1).getNextStartedActivity().getComponent().getClassName().endsWith(".Camera"));
        assertTrue(shadowOf(screen1).getNextStartedActivity().getComponent().getClassName().endsWith(".Camera"));
        assertNull(shadowOf(screen1).getNextStartedActivity());
    }

    @Test
    public void aYailRuntimeErrorIsAlertedUnderItsTypeAndItsButtonEndsTheScreen() {
        // The second argument is the error type, which becomes the alert title.
        screen1.processException(new YailRuntimeError("The value x is not a number", "Bad Argument"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bad Argument", shadowOf(alert).getTitle().toString());
        assertEquals("The value x is not a number", shadowOf(alert).getMessage().toString());
        assertFalse(screen1.isFinishing());
        // The screen finishes only after the neutral button is clicked and the main looper runs
        // its queued work.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen1.isFinishing());
    }

    @Test
    public void theFramesTakeAnEventToDispatchAndAnExceptionToReport() throws Throwable {
        // Goes through the ModuleMethod wrappers rather than the Java methods: apply1 for one
        // argument, and applyN for dispatchEvent's four, whose boolean comes back boxed as
        // Boolean.TRUE.
        screen1.process$Mnexception.apply1(new IllegalStateException("no camera"));
        assertEquals("no camera", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(Boolean.TRUE, screen1.dispatchEvent.applyN(new Object[] {screen1.Camera_Test, "Camera_Test", "Click", new Object[0]}));
        assertTrue(shadowOf(screen1).getNextStartedActivity().getComponent().getClassName().endsWith(".Camera"));
        ImageTest imageTest = Screens.open("470x320 Image Test", ImageTest.class);
        imageTest.process$Mnexception.apply1(new IllegalStateException("no image"));
        assertEquals("no image", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // ImageTest's Button1 is its close button, so dispatching its Click finishes that screen.
        assertEquals(Boolean.TRUE, imageTest.dispatchEvent.applyN(new Object[] {imageTest.Button1, "Button1", "Click", new Object[0]}));
        assertTrue(imageTest.isFinishing());
    }
}
