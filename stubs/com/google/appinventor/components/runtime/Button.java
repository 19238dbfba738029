// Stand-in for the app runtime's Button: an android.widget.Button whose taps raise Click.
package com.google.appinventor.components.runtime;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import java.io.IOException;
import java.io.InputStream;

public class Button extends FormComponent {
    private final android.widget.Button view;

    public Button(Form form) {
        super(form);
        view = new android.widget.Button(form);
        view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
        form.$add(view);
    }

    public void Text(String text) {
        view.setText(text);
    }

    /** Shows the named asset as the button's image. */
    public void Image(String path) throws IOException {
        // An asset that cannot be opened throws here; the runtime's button logs that failure
        // instead.
        try (InputStream image = form.getAssets().open(path)) {
            view.setBackground(new BitmapDrawable(form.getResources(), BitmapFactory.decodeStream(image)));
        }
    }
}
