// Stand-in for the vendor SDK's web view; the module uses only its scroll-height constant.
package com.weltetia.common.web.ui;

public class JDWebView {

    /** Scroll distance in px over which a title bar fades in. */
    public static final int MAX_SCROLL_HEIGHT_ALPHA = 200;
}
