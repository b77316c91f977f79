package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import b.b.m0;

import com.welvatec.safetec.R;

import app.base.AppListAdapter;

/**
 * Fixed guide pages. Each item is a drawable resource id, and the constructor adds them in display
 * order.
 */
public final class GuideAdapter extends AppListAdapter<Integer> {
    public GuideAdapter(Context context) {
        super(context);
        c0(R.drawable.guide_1_bg);
        c0(R.drawable.guide_2_bg);
        c0(R.drawable.guide_3_bg);
     }

    @m0
    @Override
    public GuideAdapter.GuideViewHolder C(@m0 ViewGroup viewGroup, int i) {
        return new GuideViewHolder();
    }

    public final class GuideViewHolder extends c.j.b.e_2<c.j.b.e_2<?>.e_3>.e_3 {
        private final ImageView guideImage;

        private GuideViewHolder(){
            super(R.layout.guide_item);

            // The view returned here must be an ImageView, or the holder fails when it is created.
            guideImage = (ImageView) S();
        }

        @Override
        public void U(int i) {
            guideImage.setImageResource(GuideAdapter.this.i0(i));
        }
    }
}
