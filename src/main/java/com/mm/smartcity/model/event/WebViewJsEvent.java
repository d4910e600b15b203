/*
 * An event whose int type selects one of the constants below, with optional text, jsCode and url
 * payloads. Constructors set type plus up to two payloads; url can only be filled in afterwards
 * through setUrl.
 */
package com.mm.smartcity.model.event;

/**
 * WebView 与 JS 交互的事件
 */
public class WebViewJsEvent {
    private int type;//分为几种类型的事件
    /**
     * Codes are grouped by tens, and CLOSE_ACTIVITY takes 0. All of them are static but not final.
     */
    public static int SHOW_RIGHT_BUTTON = 10;
    public static int HIDE_RIGHT_BUTTON = 11;
    public static int SET_WINDOW_TITLE = 12;
    public static int OPEN_ACTIVITY = 20;
    public static int OPEN_WEBVIEW = 21;
    public static int SYNC_COOKIE = 30;

    public static int CLOSE_ACTIVITY =0;

    private String text;
    private String jsCode;
    private String url;

    /**
     * Leaves text, jsCode and url null. For example, new WebViewJsEvent(CLOSE_ACTIVITY) carries
     * only type 0.
     */
    public WebViewJsEvent(int type) {
        this.type = type;
    }

    public WebViewJsEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * No constructor takes a url, so any code that needs one must call setUrl after construction.
     */
    public WebViewJsEvent(int type, String text, String jsCode) {
        this.type = type;
        this.text = text;
        this.jsCode = jsCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public String getJsCode() {
        return jsCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
