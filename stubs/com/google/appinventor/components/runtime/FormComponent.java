// Part of the app runtime stand-in: what every component holds, the form that it belongs to.
package com.google.appinventor.components.runtime;

public abstract class FormComponent implements Component {
    final Form form;

    FormComponent(Form form) {
        this.form = form;
    }

    @Override
    public HandlesEventDispatching getDispatchDelegate() {
        return form;
    }
}
