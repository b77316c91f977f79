package app.navi.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container of the navigation page: it owns the page's NaviView, which inflates its layout into it, and lays out that
 * view's map on each layout pass.
 */
public class NaviPageContainer extends FrameLayout {
    private final NaviView naviView;

    public NaviPageContainer(Context context) {
        super(context);
        naviView = new NaviView(this);
    }

    public NaviView getNaviView() {
        return naviView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        naviView.onLayoutMap();
    }
}
