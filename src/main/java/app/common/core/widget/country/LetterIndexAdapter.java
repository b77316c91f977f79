/*
 * Turns a list of IndexItems into one flat row list. The items are sorted by a letter key (A–Z, or
 * '[' for everything else) and then by pinyin; a LetterItem header goes before the first item of
 * each key. The RecyclerView callbacks read this row list: the view type depends on the row's
 * class, and each kind goes to its own abstract create and bind method. getLetterPosition finds a
 * header's row so a letter index can scroll to it.
 */
package app.common.core.widget.country;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Sorts the items by pinyin and puts a letter row before each letter's section. Items whose
 * pinyin does not start with A-Z go into the section of the special letter, at the end.
 */
public abstract class LetterIndexAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_ITEM = 1;
    private final char specialLetter;
    /**
     * This holds LetterItem headers mixed with the items. Adapter positions index this list, not
     * the input list.
     */
    private final List<Object> rows = new ArrayList<>();

    public LetterIndexAdapter(List<? extends IndexItem> items, char specialLetter) {
        this.specialLetter = specialLetter;
        updateData(items);
    }

    public abstract void bindItem(VH holder, IndexItem item, int position);

    public abstract void bindLetterItem(VH holder, LetterItem item, int position);

    public abstract VH createLetterHolder(ViewGroup parent, int viewType);

    public abstract VH createItemHolder(ViewGroup parent, int viewType);

    public void updateData(List<? extends IndexItem> items) {
        List<IndexItem> sorted = new ArrayList<>(items);
        // Items are ordered by letter key first, then by pinyin ignoring case, with a null pinyin
        // compared as "".
        Collections.sort(sorted, (a, b) -> letterOf(a) == letterOf(b)
                ? (a.getPinyin() == null ? "" : a.getPinyin()).compareToIgnoreCase(b.getPinyin() == null ? "" : b.getPinyin())
                : Character.compare(letterOf(a), letterOf(b)));
        rows.clear();
        // 0 never equals a key (A–Z or '['), so the first item always gets a header.
        char last = 0;
        for (IndexItem item : sorted) {
            char letter = letterOf(item);
            if (letter != last) {
                // Key '[' is shown as specialLetter. With '#' and pinyins "beijing", "aomen" and
                // "", the rows are A, aomen, B, beijing, #, then the empty one.
                rows.add(new LetterItem(String.valueOf(letter > 'Z' ? specialLetter : letter)));
                last = letter;
            }
            rows.add(item);
        }
        notifyDataSetChanged();
    }

    /** The row of a letter's header, or -1 when no item has that letter. */
    public int getLetterPosition(String letter) {
        // This is a linear scan that compares letters ignoring case.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof LetterItem && ((LetterItem) rows.get(i)).letter.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    private char letterOf(IndexItem item) {
        String pinyin = item.getPinyin();
        // Empty or null pinyin falls back to specialLetter. If that letter were itself A–Z, those
        // items would join that letter's section.
        char c = pinyin == null || pinyin.isEmpty() ? specialLetter : pinyin.toUpperCase(Locale.ROOT).charAt(0);
        // The special letter sorts after Z.
        return c >= 'A' && c <= 'Z' ? c : (char) ('Z' + 1);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof LetterItem ? TYPE_LETTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the holder factory, so both factories must
        // build holders that their bind methods accept.
        return viewType == TYPE_LETTER ? createLetterHolder(parent, viewType) : createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Object row = rows.get(position);
        if (row instanceof LetterItem) {
            bindLetterItem(holder, (LetterItem) row, position);
        } else {
            bindItem(holder, (IndexItem) row, position);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class LetterItem {
        public final String letter;

        LetterItem(String letter) {
            this.letter = letter;
        }
    }
}
