/*
 * An AspectJ around closure keeps its arguments in the state array given to its constructor. When
 * run is called, those saved values are passed on to the static launch method.
 */
package app.ui.callback;

import android.content.Context;

import com.welvatec.safetec.ui.activity.PhoneResetActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-closure of PhoneResetActivity.start: runs its body, launch, with the saved arguments.
 */
public class PhoneResetStartClosure extends AroundClosure {

    public PhoneResetStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is not read; state order must be context, string, then join point.
        PhoneResetActivity.launch((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
