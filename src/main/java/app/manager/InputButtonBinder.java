/*
 * Keeps a view enabled only while all the watched text views hold text. Inputs are gathered with
 * addView and the main view with setMain; build then attaches itself as a TextWatcher to each
 * input and works out the first state. After that, every text change checks all inputs again.
 */
package app.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the main view (a button) only while every added input has some text.
 */
public final class InputButtonBinder implements TextWatcher {
    private final List<TextView> views = new ArrayList<>();
    private View mainView;

    private InputButtonBinder() {
    }

    public static InputButtonBinder with(Activity activity) {
        return new InputButtonBinder();
    }

    public InputButtonBinder addView(TextView view) {
        views.add(view);
        return this;
    }

    public InputButtonBinder setMain(View view) {
        mainView = view;
        return this;
    }

    public InputButtonBinder build() {
        for (TextView view : views) {
            // Only views added before build are watched; later addView calls are not.
            view.addTextChangedListener(this);
        }
        // This sets the first state before any typing. setMain must have been called, or mainView
        // is null and this throws.
        afterTextChanged(null);
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = true;
        for (TextView view : views) {
            // Any empty input disables the view; whitespace counts as text. With no inputs at all,
            // the view stays enabled.
            if (view.getText().toString().isEmpty()) {
                enabled = false;
            }
        }
        mainView.setEnabled(enabled);
    }
}
