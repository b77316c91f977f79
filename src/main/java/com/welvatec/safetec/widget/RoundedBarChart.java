package com.welvatec.safetec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import c.e.b.b_2;
import c.g.b.a.g.c_2;
import c.g.b.a.j.d_2;
import c.g.b.a.q.j;
import c.g.b.a.q.l;
import c.g.b.a.q.m;

/**
 * Bar chart whose bar renderer is replaced so that bars, borders and highlight backgrounds all use
 * one configured corner radius.
 */
public class RoundedBarChart extends c.g.b.a.e.a_2 {

    /**
     * This constructor reads no attributes, so the rounded renderer is installed only once
     * setCornerRadius is called.
     */
    public RoundedBarChart(Context context) {
        super(context);
    }

    public RoundedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundedBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, b_2.s.RoundedBarChart, 0, 0);

        // Attribute 0 is the radius in pixels; when absent it is 0, which gives square corners.
        // The finally block recycles the array even if the setter throws.
        try {
            setCornerRadius(typedArray.getDimensionPixelSize(0, 0));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Each call installs a new renderer; the same radius is used for both x and y.
     */
    public void setCornerRadius(int cornerRadius) {
        q1(new RoundedBarRenderer(this, R(), n0(), cornerRadius));
    }

    /**
     * Bar renderer that draws bars, their borders and highlights with rounded corners.
     */
    public class RoundedBarRenderer extends c.g.b.a.p.b_2 {

        /**
         * Scratch rectangle reused for every highlight background, so no allocation happens per
         * bar.
         */
        private RectF rect = new RectF();
        private int cornerRadius;

        public RoundedBarRenderer(c.g.b.a.k.a.a_2 chart, c.g.b.a.c.a_2 animator, m viewPortHandler, int cornerRadius) {
            super(chart, animator, viewPortHandler);
            this.cornerRadius = cornerRadius;
        }

        @Override
        public void d(Canvas canvas, d_2[] indices) {
            c.g.b.a.g.a_2 barData = h_3.p();

            for (d_2 high : indices) {

                c.g.b.a.k.b.a_2 set = barData.k(high.d());

                if (set == null || !set.l1()) {
                    continue;
                }

                c_2 entry = set.B(high.h(), high.j());

                if (!l(entry, set)) {
                    continue;
                }

                j trans = h_3.e(set.d1());

                d.setColor(set.b1());
                d.setAlpha(set.Q0());

                // high.g() indexes the ranges array below, so a stacked highlight needs a
                // non-negative index within that array.
                boolean isStack = high.g() >= 0 && entry.x();
                float top;
                float bottom;

                if (isStack) {

                    // In this mode the highlight spans the whole stack, from entry.t() down to
                    // -entry.s(), rather than one segment.
                    if (h_3.n()) {
                        top = entry.t();
                        bottom = -entry.s();
                    } else {
                        c.g.b.a.j.j[] ranges = entry.u();
                        c.g.b.a.j.j range = ranges[high.g()];

                        top = range.a;
                        bottom = range.b;
                    }
                } else {
                    // Unstacked bars run from their value down to the zero baseline.
                    top = entry.c();
                    bottom = 0.f;
                }

                // Half of Q() is applied on each side of the x value; 0.8 gives 0.4 either side.
                o(entry.j(), top, bottom, barData.Q() / 2.f, trans);
                p(high, i);

                canvas.drawRoundRect(i, cornerRadius, cornerRadius, d);
            }
        }

        @Override
        public void n(Canvas canvas, c.g.b.a.k.b.a_2 set, int idx) {
            j trans = h_3.e(set.d1());

            l_2.setColor(set.z());
            l_2.setStrokeWidth(l.e(set.J()));
            final boolean drawBorder = set.J() > 0.f;

            float phase = b.h();
            float phase2 = b.i();

            if (h_3.k()) {
                k.setColor(set.p0());

                float space = h_3.p().Q() / 2.f;

                // The number of bars drawn grows with phase: 10 entries at phase 0.35 give
                // ceil(3.5) = 4. The min caps it at the entry count.
                int count = Math.min((int) Math.ceil((float) (set.h1()) * phase), set.h1());

                for (int j = 0; j < count; j++) {

                    float x = set.c0(j).j();

                    rect.left = x - space;
                    rect.right = x + space;

                    trans.t(rect);

                    // Entries failing the right-edge test are skipped. The first that fails the
                    // left-edge test ends the loop, so later entries are never drawn.
                    if (!a.I(rect.right)) {
                        continue;
                    }

                    if (!a.J(rect.left)) {
                        break;
                    }

                    // The background fills the full height from a.j() to a.f(), whatever the bar's
                    // value.
                    rect.top = a.j();
                    rect.bottom = a.f();

                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, k);
                }
            }

            // The buffer holds four floats per bar (left, top, right, bottom), the order
            // drawRoundRect reads them in below.
            c.g.b.a.d.b_2 buffer = j[idx];
            buffer.e(phase, phase2);
            buffer.j(idx);
            buffer.k(h_3.x(set.d1()));
            buffer.i(h_3.p().Q());
            buffer.a(set);

            trans.o(buffer.b);

            // With exactly one colour the paint is set once; otherwise each bar takes colour j /
            // 4.
            final boolean singleColor = set.G0().size() == 1;

            if (singleColor) {
                c_4.setColor(set.j1());
            }

            // The step is 4 because each bar uses four coordinates, and j / 4 is the bar's index.
            for (int j = 0; j < buffer.f(); j += 4) {

                if (!a.I(buffer.b[j + 2])) {
                    continue;
                }

                if (!a.J(buffer.b[j])) {
                    break;
                }

                if (!singleColor) {
                    c_4.setColor(set.d(j / 4));
                }

                canvas.drawRoundRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3],
                                cornerRadius, cornerRadius, c_4);

                // The border is drawn after the fill so it sits on top, and only when set.J() is
                // positive.
                if (drawBorder) {
                    canvas.drawRoundRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3],
                                    cornerRadius, cornerRadius, l_2);
                }
            }
        }
    }
}
