package valvadex.ai_mholthouse.DeviceTestApp;

import com.google.appinventor.components.runtime.Form;

/**
 * Screen1 opens this screen, which has no components yet: a blank form titled with its name.
 */
public class TiltTest extends Form {
}
