/*
 * Shows a news header with title, time, author and a WebView. setDetail fills the texts and
 * renders the article HTML. When the page finishes, addJs injects script that sends every image
 * URL to the "mm" script interface and makes each image call openImg on tap. It then reads the
 * body text to make a short description and notifies the listener. getNewsDesc only holds that
 * text after the evaluateJavascript callback has run, and destroy tears the WebView down.
 */
package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.NewsDetail;
import com.mm.smartcity.relation.ShowPicRelation;
import com.mm.smartcity.utils.DateUtils;

public class MMNewsDetailHeaderView extends FrameLayout {

    /**
     * ShowPicRelation is exposed to page script as window.mm. addJs builds its calls from this
     * same constant, so both sides change together.
     */
    private static final String NICK = "mm";
    private LoadWebListener mWebListener;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tvTime)
    TextView mTvTime;
    @Bind(R.id.tvAuthor)
    TextView tvAuthor;
    @Bind(R.id.wv_content)
    WebView mWvContent;
    private Context mContext;

    /**
     * Stays empty until the body text has been read after the page loads.
     */
    private String newsDesc = "";


    public WebView getWebView() {
        return mWvContent;
    }

    public String getNewsDesc() {
        return newsDesc;
    }

    public MMNewsDetailHeaderView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so every path reaches
        // initView.
        this(context, null);
    }

    public MMNewsDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public MMNewsDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        inflate(getContext(), R.layout.header_mmnews_detail, this);
        // Passing this as both target and source fills the @Bind fields from the children just
        // inflated.
        ButterKnife.bind(this, this);
    }


    public void setDetail(NewsDetail newsDetail,LoadWebListener webListener) {
        mWebListener = webListener;
        mTvTitle.setText(newsDetail.title);
        // The 1000L literal makes the product a long, so a value such as 2000000000 does not
        // overflow int.
        mTvTime.setText(DateUtils.getShortTime(newsDetail.publish_time * 1000L));
        tvAuthor.setText(newsDetail.author);

        // Empty content hides the WebView, but it is still set up and loaded below.
        if (TextUtils.isEmpty(newsDetail.content)) {
            mWvContent.setVisibility(GONE);
        }
        WebSettings settings = mWvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        // The interface is added before the page loads, so the script injected after loading can
        // reach it.
        mWvContent.addJavascriptInterface(new ShowPicRelation(mContext), NICK);

        // The article HTML is wrapped in a page that caps images at the screen width, stretches
        // iframes to full width and turns off user zoom.
        final String content = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "</head>\n" +
                "<body>\n" +
                "<style> \n" +
                "img{max-width:100%!important;height:auto!important}\n" +
                "iframe{width:100% !important;}\n" +
                " </style>" + newsDetail.content + "</body></html>";
        mWvContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // On each page finish, the script is injected first and then the listener, if any, is
        // called.
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                addJs(view);
                if (mWebListener != null) mWebListener.onLoadFinished();
            }
        });

    }

    /**
     * 给图片添加点击事件的js(在js中进行)
     */
    private void addJs(WebView view) {
        // The script adds each img src followed by ";" and passes the result to getImgArray. For
        // example, two images a and b send "a;b;".
        view.loadUrl("javascript:" +
                "(function  pic()" +
                "{var imgList = \"\";" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "var img = imgs[i];" +
                "imgList = imgList + img.src +\";\";" +
                "img.onclick = function(){" +
                "window." + NICK + ".openImg(this.src);" +
                "}" +
                "}" +
                "window." + NICK + ".getImgArray(imgList);" +
                "})()");


        // The result comes back as JSON text, so a string arrives in quotes with its newlines
        // escaped as backslash-n.
        view.evaluateJavascript("javascript:(function(){return document.body.innerText})()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (s != null) {
                    if (s.length() > 100) {
                        // This drops the leading quote and keeps characters 1 to 99. A result of
                        // 100 characters or fewer keeps both quotes.
                        s = s.substring(1, 100);
                    }
                        // The regex matches a literal backslash followed by n, which is the
                        // escaped newline, not a real line break.
                        s = s.replaceAll("\\\\n","");
                }
                // This is set inside the callback, so getNewsDesc returns "" until the callback
                // has run.
                newsDesc = s;
            }
        });

    }

    public void destroy() {
        // The WebView is hidden and its children removed before destroy, and it must not be used
        // after that.
        if (mWvContent != null) {
            mWvContent.setVisibility(GONE);
            mWvContent.removeAllViews();
            mWvContent.destroy();
        }
    }

    /**
     * Given to setDetail; it is called after each page finish.
     */
    public interface LoadWebListener{
        void onLoadFinished();
    }
}
