package app.common.core.widget.country;

/**
 * An entry of a letter-indexed list: its pinyin (or spelling) decides its letter section.
 */
public interface IndexItem {
    String getPinyin();
}
