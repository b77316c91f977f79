package app.ui.callback;

import app.base.BaseActivity;

import com.welvatec.safetec.ui.activity.ImageSelectActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

public class ImageSelectInvoker extends a_2 {

    public ImageSelectInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object g(Object[] args) throws NoSuchMethodException {
        // Uses this.a, not the args parameter; slots 0 to 3 must follow startSelect's parameter
        // order.
        Object[] instances = this.a;
        ImageSelectActivity.startSelect((BaseActivity) instances[0], e_2.l(instances[1]), (ImageSelectActivity.OnImageSelectListener) instances[2], (c_2) instances[3]);
        return null;
    }
}
