/*
 * Renders a topic header: an author row, view and like counts, a delete button and the body in a
 * WebView. setDetail fills the views and loads an HTML page built from the escaped text and
 * resized image tags. When the page finishes, addJs wires the images to the Java bridge named mm,
 * and then the LoadWebListener is told. The delete listener and visibility are set separately and
 * need the views bound in the constructor.
 */
package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.relation.ShowPicRelation;
import com.mm.smartcity.utils.DateUtils;
import com.mm.smartcity.utils.GlideUtils;
import com.mm.smartcity.utils.ListUtils;

import java.util.Map;

public class TopicDetailHeaderView extends FrameLayout {

    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.ll_info)
    public LinearLayout mLlInfo;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.wv_content)
    WebView mWvContent;
    @Bind(R.id.tv_view)
    TextView mTvView;
    @Bind(R.id.tv_like)
    TextView mTvLike;

    View.OnClickListener deleteListener;

    private Context mContext;

    public void setDeleteListener(OnClickListener deleteListener) {
        this.deleteListener = deleteListener;

        mTvDelete.setOnClickListener(this.deleteListener);
    }

    public TopicDetailHeaderView(Context context) {
        this(context, null);
    }

    public TopicDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.header_topic_detail, this);
        ButterKnife.bind(this, this);
    }

    public void setDeleteVisibility(int visibility){
        mTvDelete.setVisibility(visibility);
    }

    public void setDetail(Topic data, LoadWebListener listener) {
        mWebListener = listener;

        // A topic without an author hides the whole author row, and the avatar, name and time are
        // then left unset.
        if (data.author == null) {
            mLlInfo.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(data.author.avatar_url))
                GlideUtils.loadRound(mContext, data.author.avatar_url, mIvAvatar);
            mTvAuthor.setText(data.author.name);
            // The time is scaled by 1000 before formatting. The long literal makes the product
            // long even if time is an int, since for example 1,500,000,000 times 1000 exceeds the
            // int range.
            String time = DateUtils.getShortTime(data.time * 1000L);
            mTvTime.setText(time);
        }
        mTvLike.setText(data.like + "");
        // The view count is shown one higher than stored, for example 41 shows as 42.
        mTvView.setText((data.views + 1) + "");
        // Hiding only affects display, and the page is still built and loaded below.
        if (TextUtils.isEmpty(data.content) && ListUtils.isEmpty(data.images)) {
            mWvContent.setVisibility(GONE);
        }
        WebSettings settings = mWvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        // Registered under NICK, which the addJs script calls as window.mm. JavaScript must be
        // enabled for that script to run.
        mWvContent.addJavascriptInterface(new ShowPicRelation(mContext), NICK);
        // 正文是用户输入的纯文本，转义后再拼进网页
        data.content = data.content == null ? "" : TextUtils.htmlEncode(data.content);
        // Images are appended only when the list is non-empty and image_count is positive.
        // data.content is rewritten in place, so a second setDetail call with the same Topic would
        // escape the built markup again and add the images twice.
        if (!ListUtils.isEmpty(data.images) && data.images.size() > 0 && data.image_count > 0) {
            data.content = data.content + "<p>";
            for (int i = 0; i < data.images.size(); i++) {
                Map<String, String> map = data.images.get(i);
                String url = map.get("images");
                // Everything from the first question mark on is dropped before the fixed suffix is
                // added, so pic.jpg?v=2 becomes pic.jpg followed by the suffix.
                String[] split = url.split("\\?");
                url = split[0];
                url = url + "?imageView2/0/w/800/h/800/q/100";
                data.content = data.content + "<img src=\"" + TextUtils.htmlEncode(url) + "\"/>";
                data.content = data.content + "<p>";
            }
        }
        // The inline style stretches every image to the page width, with the height following its
        // aspect ratio.
        String s = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "</head>\n" +
                "<body>\n" +
                "<style> \n" +
                "img{width:100%!important;height:auto!important}\n" +
                " </style>" +
                data.content +
                "</body></html>";
        mWvContent.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
        // Runs addJs first, then calls the listener if setDetail was given one.
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                addJs(view);

                if (mWebListener != null)
                    mWebListener.onLoadFinished();
            }
        });
    }

    private static final String NICK = "mm";

    private void addJs(WebView view) {

        // Rebuilds each image address as setDetail does and puts a semicolon after each one, so
        // two images give u1;u2; for getImgArray. Clicking an image passes its own src to openImg.
        String imageJs = "javascript:" +
                "(" +
                "function  pic()" +
                "{" +
                "var imgList = \"\";" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "var img = imgs[i];" +
                "var s = img.src;" +
                "var s2 = s.split(\"?\")[0] + \"?imageView2/0/w/800/h/800/q/100\";" +
                " imgList = imgList + s2 +\";\";" +
                "img.onclick = function(){" +
                "window.mm.openImg(this.src);" +
                "}" +
                "}" +
                "window.mm.getImgArray(imgList);" +
                "}" +
                ")()";

        view.loadUrl(imageJs);
    }

    /**
     * Replaced on every setDetail call and may be null, which onPageFinished checks.
     */
    private LoadWebListener mWebListener;

    public interface LoadWebListener {
        public void onLoadFinished();
    }
}
