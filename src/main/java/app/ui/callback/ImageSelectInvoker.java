/*
 * Wraps a call to ImageSelectActivity.startSelect as an AspectJ AroundClosure. The constructor
 * stores the argument array as state. run unpacks that state into the activity, an int, the
 * listener and the join point, then makes the call and returns null.
 */
package app.ui.callback;

import app.base.BaseActivity;

import com.welvatec.safetec.ui.activity.ImageSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImageSelectInvoker extends AroundClosure {

    public ImageSelectInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Uses this.state, not the args parameter; slots 0 to 3 must follow startSelect's parameter
        // order.
        Object[] instances = this.state;
        ImageSelectActivity.startSelect((BaseActivity) instances[0], Conversions.intValue(instances[1]), (ImageSelectActivity.OnImageSelectListener) instances[2], (JoinPoint) instances[3]);
        return null;
    }
}
