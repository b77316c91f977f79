package app.navi.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvatec.safetec.R;

import app.navi.callback.AppSettings;

/**
 * Bottom popup of the navigation page that suggests a faster route; a tap switches guidance to that route.
 */
public class ChangeRoutePopup extends PopupWindow {
    private final TextView labelText;
    private final TextView tipText;
    private long pathId;

    public ChangeRoutePopup(final Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.navi_route_popup, null);
        labelText = content.findViewById(R.id.navi_popup_title);
        labelText.setTextColor(0xFF1E88E5);
        tipText = content.findViewById(R.id.navi_popup_text);
        tipText.setTextColor(0xFF333333);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance(context).getEngine().changeNaviPathToMainPath(pathId);
                dismiss();
            }
        });
        setContentView(content);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The suggested route: its label, the tip shown under it and the path guidance switches to on a tap. */
    public void setRoute(String label, String tip, long pathId) {
        this.pathId = pathId;
        labelText.setText(label);
        tipText.setText(tip);
    }
}
