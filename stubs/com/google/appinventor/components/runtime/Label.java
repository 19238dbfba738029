// Stand-in for the app runtime's Label: an android.widget.TextView.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Label extends FormComponent {
    private final TextView view;

    public Label(Form form) {
        super(form);
        view = new TextView(form);
        form.$add(view);
    }

    public void Text(String text) {
        view.setText(text);
    }
}
