package app.navi.callback;

/**
 * 颜色方案
 */
public enum ColorScheme { BLUE, WHITE, BLACK }
