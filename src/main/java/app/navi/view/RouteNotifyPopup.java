package app.navi.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.navi.model.GuideInfo;

/**
 * Bottom popup of the navigation page that tells about a route notice (a closure or jam ahead, a route change);
 * a tap closes it.
 */
public class RouteNotifyPopup extends PopupWindow {
    private final TextView titleText;
    private final TextView reasonText;

    public RouteNotifyPopup(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dpToPx(context, 12);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xF2FFFFFF);
        titleText = new TextView(context);
        titleText.setTextSize(17);
        titleText.setTextColor(0xFF333333);
        reasonText = new TextView(context);
        reasonText.setTextSize(14);
        reasonText.setTextColor(0xFF666666);
        content.addView(titleText);
        content.addView(reasonText);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(content);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The notice shown: its subtitle, then its reason (hidden when there is none). */
    public void setGuideInfo(GuideInfo info) {
        if (info == null) {
            return;
        }
        titleText.setText(info.getSubTitle());
        reasonText.setText(info.getReason());
        reasonText.setVisibility(TextUtils.isEmpty(info.getReason()) ? View.GONE : View.VISIBLE);
    }

    /** Closes the popup for good; the page is going away. */
    public void release() {
        dismiss();
        setContentView(null);
    }
}
