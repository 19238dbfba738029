// Stand-in for the app runtime's TextBox: an android.widget.EditText.
package com.google.appinventor.components.runtime;

import android.widget.EditText;

public class TextBox extends FormComponent {
    private final EditText view;

    public TextBox(Form form) {
        super(form);
        view = new EditText(form);
        form.$add(view);
    }

    /**
     * There is no Text setter, unlike the runtime's TextBox.
     */
    public String Text() {
        return view.getText().toString();
    }

    public void Hint(String hint) {
        view.setHint(hint);
    }
}
