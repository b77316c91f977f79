package app.navi.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvatec.safetec.R;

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
        View content = LayoutInflater.from(context).inflate(R.layout.navi_route_popup, null);
        titleText = content.findViewById(R.id.navi_popup_title);
        titleText.setTextColor(0xFF333333);
        reasonText = content.findViewById(R.id.navi_popup_text);
        reasonText.setTextColor(0xFF666666);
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
