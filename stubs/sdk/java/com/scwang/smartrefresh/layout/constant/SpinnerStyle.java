/* Stand-in for SmartRefreshLayout 1.x (not served here): how a header or footer moves; this stand-in moves it with the content. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    STANDARD;
    public static final SpinnerStyle DEFAULT = STANDARD;
}
