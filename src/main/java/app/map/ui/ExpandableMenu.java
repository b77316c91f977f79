/*
 * Manages a touch-absorbing panel with a left slot, a right slot and a vertical list of additional
 * rows (MenuItemView, type 2), plus a summary view shown in place of them once any additional row
 * holds data. bind loads the slots and rows; button clicks arrive in onClick and row events in
 * itemCallback, and both forward to the MenuCallback listener. The parallel lists items and
 * itemData must stay index-aligned, so every add, remove, prune and swap changes both together.
 * The animating flag blocks clicks and row callbacks while a slide, fade or swap is running, and
 * is cleared when that work ends.
 */
package app.map.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.navi.model.ItemData;
import app.navi.view.ThemeUtils;

import com.welvatec.safetec.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExpandableMenu extends RelativeLayout implements View.OnClickListener {

    /**
     * Animation length in milliseconds; several animations also use it as a start offset, so an
     * add or removal spans about two steps, 300 ms.
     */
    public static final int DURATION = 150;
    private Resources resources;
    private View menuButton;
    private LinearLayout itemContainer;
    private MenuCallback listener;
    /**
     * Set after the add button has sent onAdd, so repeated add clicks report onAdd only once until
     * reset clears it.
     */
    private AtomicBoolean addPending = new AtomicBoolean(false);
    /**
     * When true the edit button reports onDone instead of swapping the two sides.
     */
    private AtomicBoolean doneMode = new AtomicBoolean(false);
    private ItemData leftData, rightData;
    /**
     * Index i of items shows index i of itemData; a row added blank has a null entry here.
     */
    private ArrayList<MenuItemView> items = new ArrayList<>();
    private ArrayList<ItemData> itemData = new ArrayList<>();
    private MenuItemView leftSlot, rightSlot;
    private SummaryView collapsedView;
    private View addButton, editButton, cancelButton;
    /**
     * Upper bound on additional rows; bind overwrites it.
     */
    private int maxItems = 3;
    /**
     * One callback instance is shared by the two slots and every additional row.
     */
    private MenuItemView.ItemCallback itemCallback = new MenuItemView.ItemCallback() {

        @Override
        public void onItemRemoved(final MenuItemView item) {
            // Ignored mid-animation because row indices may still be shifting.
            if (animating.get()) {
                return;
            }
            final int i = items.indexOf(item);
            if (i < 0) {
                return;
            }

            // The listener is told before the entry is removed, so it receives the old index and
            // value.
            if (listener != null) {
                listener.onItemRemoved(i, itemData.get(i));
            }
            itemData.remove(i);

            // animateRemoval looks up the rows below position in items, so it must run before
            // items.remove; the view itself leaves the container only when the slide ends.
            animateRemoval(items.get(i), i);

            items.remove(i);
            refreshLayout();
        }

        @Override
        public void onAdd() {
            if (animating.get()) {
                return;
            }
            // Unlike the add button, this adds a blank row without showing cancel or notifying the
            // listener.
            addItem(null, true);
        }

        @Override
        public void onMenuClick() {
            if (listener != null) {
                listener.onMenuClick();
            }
        }

        @Override
        public void onItemChanged(MenuItemView item) {
            // Any exception from the listener is printed and not passed on.
            try {
                if (listener != null) {
                    // Only additional items (type 2) report their position
                    int n = item.getType() == 2 ? items.indexOf(item) : -1;
                    listener.onItemChanged(item.getType(), n, item.getData());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    };
    private AtomicBoolean animating = new AtomicBoolean(false);

    public ExpandableMenu(Context context) {
        super(context);
        initViews();
    }

    public ExpandableMenu(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    public ExpandableMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Distance between rows, used as the slide length: the right slot's height plus its top
     * margin, falling back to the margin dimension if its layout params are not RelativeLayout
     * params. Example: height 48 and margin 8 give 56, so slides move 56 pixels; before layout the
     * height is 0.
     */
    private float getRowHeight() {
        int h = rightSlot.getHeight();
        float m = resources.getDimension(R.dimen.navi_menu_row_margin);
        try {
            m = ((RelativeLayout.LayoutParams) rightSlot.getLayoutParams()).topMargin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h + m;

    }

    /**
     * Every constructor calls this; all five clickable views route to onClick.
     */
    private void initViews() {
        ThemeUtils.inflate(getContext(), R.layout.expandable_menu, this);
        resources = ThemeUtils.getResources(getContext());
        leftSlot = findViewById(R.id.left_panel_slot);
        rightSlot = findViewById(R.id.right_panel_slot);
        itemContainer = findViewById(R.id.items);
        cancelButton = findViewById(R.id.cancel_button);
        collapsedView = findViewById(R.id.summary_view);
        menuButton = findViewById(R.id.menu_button);
        addButton = findViewById(R.id.add_button);
        editButton = findViewById(R.id.edit_button);

        menuButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        collapsedView.setOnClickListener(this);
    }

    /**
     * Builds a type-2 row for d (null gives a blank row), sized from the row height and margin
     * dimensions, and appends it to both lists and the container.
     */
    private void addItem(ItemData d, boolean animate) {
        final MenuItemView i = new MenuItemView(getContext());
        i.setup(2, d);
        i.setCallback(itemCallback);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.navi_menu_row_height));
        int margin = (int) resources.getDimension(R.dimen.navi_menu_row_margin);
        p.setMargins(0, margin, 0, 0);

        items.add(i);
        itemData.add(d);
        itemContainer.addView(i, p);
        if (animate) {
            // With maxItems 3, adding the third row passes full=true, so the add button gets no
            // slide because updateAddButton hides it.
            animateAdd(i, items.size() == maxItems);
        }
        refreshLayout();
    }

    private void updateAddButton() {
        addButton.setVisibility(items.size() >= maxItems ? GONE : VISIBLE);
    }

    /**
     * Picks between the collapsed summary and the editing layout by counting non-null entries of
     * itemData.
     */
    private void updateState() {
        // Count the filled items
        int n = 0;

        for (ItemData dd : itemData) {
            if (dd != null) {
                n++;
            }
        }

        // Example: itemData [A, null] gives n=1, so the summary shows and setSlotsVisible(false)
        // also drops the blank row.
        if (n > 0) {
            collapsedView.setVisibility(VISIBLE);
            collapsedView.bind(leftData, rightData, itemData);
            addButton.setVisibility(GONE);
            setSlotsVisible(false);
        } else {
            // With no filled rows the slots and add button show; the summary's visibility is left
            // as it was.
            addButton.setVisibility(VISIBLE);
            setSlotsVisible(true);
        }
    }

    private void refreshLayout() {
        renumberItems();
        updateAddButton();
    }

    /**
     * Besides showing or hiding the slots, drops every row whose data is null from the container
     * and both lists, whether b is true or false; kept rows follow b.
     */
    private void setSlotsVisible(boolean b) {
        leftSlot.setVisibility(b ? VISIBLE : GONE);
        rightSlot.setVisibility(b ? VISIBLE : GONE);
        // Also remove blank data items
        ArrayList<MenuItemView> newItems = new ArrayList<>();
        ArrayList<ItemData> newData = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (itemData.get(i) == null) {
                itemContainer.removeView(items.get(i));
            } else {
                newData.add(itemData.get(i));
                newItems.add(items.get(i));
                items.get(i).setVisibility(b ? VISIBLE : GONE);
            }
        }

        // Replace items
        items = newItems;
        itemData = newData;
        // Renumbering after pruning keeps the numbers consecutive.
        renumberItems();
    }

    /**
     * Example: three rows get 1, 2, 3; one row gets -1; no rows change nothing.
     */
    private void renumberItems() {
        // Number the items from 1; a single item gets no number
        if (items.size() > 1) {
            int i = 1;
            for (MenuItemView d : items) {
                d.setNumber(i++);
            }
        } else if (items.size() == 1) {

            items.get(0).setNumber(-1);
        }
    }

    /**
     * Hides cancel, clears addPending only when a listener is set, then lets updateState decide
     * whether to collapse.
     */
    public void reset() {
        if (cancelButton.getVisibility() != GONE) {
            cancelButton.setVisibility(GONE);
        }
        if (listener != null) {
            addPending.set(false);
        }
        updateState();
    }

    /**
     * The new row fades in after a DURATION delay while the right slot, cancel and add buttons
     * slide down from one row above and the edit button from half a row; the fade's end clears
     * animating. setAnimation only attaches these, so they run when the views next draw.
     */
    private void animateAdd(MenuItemView item, boolean full) {
        animating.set(true);

        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(DURATION);
        fadeIn.setStartOffset(DURATION);

        item.setAnimation(fadeIn);
        fadeIn.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                animating.set(false);
            }
        });

        Animation slideIn = createSlideIn(-getRowHeight());

        rightSlot.setAnimation(slideIn);
        // The same slide instance drives the right slot, cancel and add buttons so they move
        // together.
        cancelButton.setAnimation(slideIn);
        editButton.setAnimation(createHalfSlideIn());
        if (!full) {
            addButton.setAnimation(slideIn);
        }
    }

    /**
     * The removed row fades out over DURATION and stays transparent (fill after); after a DURATION
     * offset the controls and the rows below slide up one row height, the edit button half a row.
     */
    private void animateRemoval(final MenuItemView item, int position) {
        animating.set(true);

        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(DURATION);
        fadeOut.setFillAfter(true);
        item.startAnimation(fadeOut);

        Animation slideOut = createSlideOut();

        rightSlot.startAnimation(slideOut);
        cancelButton.startAnimation(createSlideOut());
        addButton.startAnimation(createSlideOut());
        editButton.startAnimation(createHalfSlideOut());

        for (int i = position + 1; i < items.size(); i++) {
            items.get(i).setAnimation(createSlideOut());
        }

        // Only the right slot's slide carries this listener; its end clears animating and detaches
        // the faded row.
        slideOut.setAnimationListener(new AnimationEndAdapter() {

            @Override
            public void onAnimationEnd(Animation an) {
                // Posting with zero delay runs the removal in a later message, outside the
                // animation callback.
                itemContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            animating.set(false);
                            itemContainer.removeView(item);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Moves in from half a row above, with no start offset.
     */
    private Animation createHalfSlideIn() {
        Animation an = new TranslateAnimation(0, 0, -getRowHeight() / 2, 0);
        an.setDuration(DURATION);
        return an;
    }

    private Animation createSlideIn(float startY) {
        Animation an = new TranslateAnimation(0, 0, startY, 0);
        an.setDuration(DURATION);
        return an;
    }

    /**
     * Half-row counterpart of createSlideOut, used for the edit button.
     */
    private Animation createHalfSlideOut() {
        Animation an = new TranslateAnimation(0, 0, 0, -getRowHeight() / 2);
        an.setDuration(DURATION);
        an.setStartOffset(DURATION);
        return an;
    }

    private Animation createSlideOut() {
        Animation an = new TranslateAnimation(0, 0, 0, -getRowHeight());
        an.setDuration(DURATION);
        an.setStartOffset(DURATION);
        return an;
    }

    /**
     * Maps a type to its view; for type 2 also sets the row's position field to idx when there are
     * several rows and -1 for a single row, matching renumberItems.
     */
    private MenuItemView getSlot(int slot, int idx) {
        // 0: left slot, 1: right slot, 2: additional item at idx
        switch (slot) {
            case 2: {
                if (idx < 0 || idx >= items.size()) {
                    return null;
                } else {
                    MenuItemView i = items.get(idx);
                    i.position = items.size() > 1 ? idx : -1;
                    return i;
                }
            }
            case 0:
                return leftSlot;
            case 1:
                return rightSlot;
            default:
                return null;
        }
    }

    /**
     * Updates the view and its stored data; an unknown type or out-of-range index returns with
     * nothing changed.
     */
    public void replaceItem(int type, int index, ItemData data) {
        MenuItemView i = getSlot(type, index);
        if (i == null) {
            return;
        }
        i.setData(data);
        if (type == 0) {
            leftData = data;
        } else if (type == 1) {
            rightData = data;
        } else {
            itemData.set(index, data);
        }
    }

    /**
     * The panel counts as open while the cancel button is visible.
     */
    public boolean isPanelVisible() {
        return cancelButton.getVisibility() == VISIBLE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        // Absorb touch events
        return true;
    }

    /**
     * Swaps left and right data and reverses the row order; the listener can veto through
     * canExpand.
     */
    private void expand() {
        // If event handler - check if we can expand
        if (listener != null && !listener.canExpand()) {
            return;
        }

        animating.set(true);

        // When collapsed there is nothing to animate, so data swaps at once and the summary is
        // rebound.
        if (collapsedView.getVisibility() == VISIBLE) {
            swapData();
            collapsedView.bind(leftData, rightData, itemData);
        } else {
            // Animate the slots and items into their mirrored positions, then swap the data
            leftSlot.animateSwap(1, new Runnable() {
                public void run() {
                    try {
                        swapData();
                    } catch (Throwable t) {
                        // ignore
                    }
                }
            });
            rightSlot.animateSwap(0, null);

            // Rows pair with their mirrored index: with three rows, row 0 gets 1 and row 2 gets 0,
            // the same values given to the left and right slots, while middle row 1 does not move.
            for (int i = 0; i < items.size(); i++) {
                int invertedIdx = items.size() - 1 - i;
                if (invertedIdx != i) {
                    if (i < invertedIdx) {
                        items.get(i).animateSwap(1, null);
                    } else {
                        items.get(i).animateSwap(0, null);
                    }
                }
            }
        }
    }

    /**
     * Swaps left and right data and gives row i the data of index size-1-i. Example: [A, B, C]
     * becomes C, B, A in both views and the new itemData list; ends by clearing animating.
     */
    private void swapData() {
        leftSlot.setData(rightData);
        rightSlot.setData(leftData);
        ItemData tmp = leftData;
        leftData = rightData;
        rightData = tmp;

        ArrayList<ItemData> tmpData = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            MenuItemView item = items.get(i);
            item.setData(itemData.get(itemData.size() - 1 - i));
            tmpData.add(itemData.get(itemData.size() - 1 - i));
        }

        renumberItems();
        itemData = tmpData;
        animating.set(false);
    }

    public void setDoneMode(boolean done) {
        doneMode.set(done);
    }

    public void setListener(MenuCallback listener) {
        this.listener = listener;
    }

    /**
     * Clicks are dropped while animating; exceptions are printed rather than thrown.
     */
    @Override
    public void onClick(View v) {
        try {
            if (animating.get()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.menu_button) {
                if (listener != null) {
                    listener.onMenuClick();
                }
            } else if (id == R.id.add_button) {
                // Appends an animated blank row and opens the panel by showing cancel.
                addItem(null, true);
                if (cancelButton.getVisibility() != VISIBLE) {
                    cancelButton.setVisibility(VISIBLE);
                }
                if (listener != null && !addPending.get()) {
                    listener.onAdd();
                    addPending.set(true);
                }
            } else if (id == R.id.cancel_button) {
                reset();
                if (listener != null) {
                    listener.onCancel();
                }
            } else if (id == R.id.edit_button) {
                if (doneMode.get()) {
                    if (listener != null) {
                        listener.onDone();
                    }
                } else {
                    expand();
                }
            } else if (id == R.id.summary_view) {
                // Tapping the summary reopens editing: cancel shows, the listener gets onAdd, and
                // the slots and filled rows reappear.
                cancelButton.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onAdd();
                    addPending.set(false);
                }
                collapsedView.setVisibility(GONE);
                // This also prunes blank rows before the add button is refreshed.
                setSlotsVisible(true);
                updateAddButton();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Replaces all content: rows are added without animation, and entries are copied one by one
     * into itemData, so the passed list is not kept. updateState then picks collapsed or editing.
     */
    public void bind(ItemData left, ItemData rightItem, List<ItemData> items, int maxAdditionalItems) {
        this.leftData = left;
        this.rightData = rightItem;
        leftSlot.setup(0, leftData);
        rightSlot.setup(1, rightData);
        leftSlot.setCallback(itemCallback);
        rightSlot.setCallback(itemCallback);

        this.items.clear();
        itemData.clear();
        itemContainer.removeAllViews();
        this.maxItems = maxAdditionalItems;
        for (ItemData d : items) {
            addItem(d, false);
        }
        updateState();
    }

    /**
     * True only when both slots and every additional row hold data; with no rows only the two
     * slots count.
     */
    public boolean isReady() {
        if (leftData == null) {
            return false;
        }
        if (rightData == null) {
            return false;
        }
        for (ItemData d : itemData) {
            if (d == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * onItemChanged gets type 0, 1 or 2, and an index that is -1 for every type except 2.
     */
    public interface MenuCallback {
        void onAdd();

        boolean canExpand();

        void onCancel();

        void onDone();

        void onItemRemoved(int index, ItemData item);

        void onMenuClick();

        void onItemChanged(int type, int index, ItemData item);
    }

    /**
     * Empty implementations, so callers override only the methods they need, here onAnimationEnd.
     */
    public static class AnimationEndAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
