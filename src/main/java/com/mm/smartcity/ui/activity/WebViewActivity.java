/*
 * Hosts a web page in an MMWebView and connects it to native features: the launching Intent
 * supplies the address, title and cookie options, and page links are routed to the dialer, SMS,
 * login, external apps or back into the same view. Two JavaScript bridges are installed: a
 * ServiceJsRelation under "mm", and this activity under "LOCATION" for login and location calls.
 * Further page requests arrive as sticky WebViewJsEvent posts between onStart and onStop. File
 * inputs in the page open a camera-or-album sheet, and the pending WebView callback is kept in a
 * field until onActivityResult or a denial answers it.
 */
package com.mm.smartcity.ui.activity;

import android.Manifest;
import android.Manifest.permission;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.listener.PermissionListener;
import com.mm.smartcity.model.event.WebViewJsEvent;
import com.mm.smartcity.ui.relation.ServiceJsRelation;
import com.mm.smartcity.ui.widget.MMWebChromeClient;
import com.mm.smartcity.ui.widget.MMWebView;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.MMImageUtils;
import com.mm.smartcity.utils.SyncNetUtils;
import com.mm.uikit.IconFontTextview;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also registered as the AlertView item listener, so onItemClick receives the camera or album
 * choice from showSelectPictureDialog.
 */
public class WebViewActivity extends BaseActivity implements OnItemClickListener {
    private static final String NICK = "mm";
    /**
     * SDK level read once per instance; rightBtnClickBody uses it to pick between loadUrl and
     * evaluateJavascript.
     */
    final int version = Build.VERSION.SDK_INT;
    private LocationManager locationManager;
    /**
     * Set by getLocation and the permission result to the network provider when it is enabled,
     * else GPS; stays null if neither is enabled.
     */
    private String locationProvider = null;

    /**
     * Fields stay package-private so WebViewActivity$$ViewBinder, in the same package, can assign
     * them and clear them on unbind.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.icon_close)
    IconFontTextview icon_close;
    @Bind(R.id.tv_author)
    TextView mTvTitle;
    @Bind(R.id.pb_loading)
    ProgressBar mPbLoading;
    @Bind(R.id.wv_content)
    MMWebView mWvContent;
    @Bind(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    @Bind(R.id.rl_topTitleBar)
    RelativeLayout rl_topTitleBar;

    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String SYNC_COOKIE = "syncCookie";
    /**
     * True unless the HIDE_TITLE extra is "0"; while true, each finished page gets its header
     * element hidden by script.
     */
    boolean boolHideTitle = true;

    public static final String HIDE_TITLE = "hide_title";
    /**
     * Last "longitude,latitude" string found; getLocation returns it even when no new fix is read,
     * so it can be stale or null.
     */
    String locationDesc;
    AlertView mAlertView;
    /**
     * Script sent by a SHOW_RIGHT_BUTTON event and run when the right button is tapped; while it
     * is empty a tap does nothing.
     */
    private String rightBtnJSCode = "";
    public static final int LOCATION_CODE = 301;
    private BottomSheetDialog selectPicDialog;

    /**
     * Pending single-file callback from the older chooser path; each path that settles it also
     * nulls it, so it is answered once.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending multi-file callback from the file chooser; a new request replaces it after the old
     * one has been answered with null.
     */
    private ValueCallback<Uri[]> mUploadMsgs;

    private File mTakePhotoFile;
    String imageFilePath;
    String imageFileName;
    /**
     * Kept from the last showFileChooserCallBack so the album choice can build the chooser Intent
     * from the page's own accept types.
     */
    WebChromeClient.FileChooserParams fileChooserParams;
    public static final int REQUEST_SELECT_FILE_CODE = 100;// 5.0以上处理上传的code
    public static final int IMAGE_COMPRESS_SIZE_DEFAULT = 400;
    public static final int COMPRESS_MIN_WIDTH = 675;
    public static final int COMPRESS_MIN_HEIGHT = 900;
    private final static int REQUEST_FILE_CHOOSER_CODE = 101;//5.0以下处理上传的code
    private final static int REQUEST_FILE_CAMERA_CODE = 102; // 拍照返回的code
    /**
     * Output file for the camera; takePictureFromCamera treats its existence as proof that a photo
     * was taken.
     */
    private File mFileFromCamera;
    MMWebChromeClient mmWebChromeClient;
    /**
     * 0 when the sheet serves mUploadMsg, 1 when it serves mUploadMsgs; onItemClick uses it to
     * choose the album Intent and request code.
     */
    int fileSelectTag;
    @Override
    public void initView() {
        String Url = getIntent().getStringExtra(URL);

        if (getIntent().hasExtra(TITLE)) {
            mTvTitle.setText(getIntent().getStringExtra(TITLE));
        }

        // Only the presence of the extra matters, not its value; initData reads this flag, so this
        // method must run before it.
        if (getIntent().hasExtra(SYNC_COOKIE)) {
            syncCookie = true;
        }
        String hide_title = getIntent().getStringExtra(HIDE_TITLE);
        // A missing extra counts as "1", so the page header is hidden by default and only an
        // explicit "0" keeps it.
        if (hide_title == null)
            hide_title = "1";
        if (hide_title.equals("0")) {
            boolHideTitle = false;
        }
    }

    @Override
    public void initData() {

        // This "hideTitle" key differs from HIDE_TITLE: it hides the native title bar, while
        // HIDE_TITLE controls the script that hides the page header.
        if (getIntent().hasExtra("hideTitle")) {
            rl_topTitleBar.setVisibility(View.GONE);
        }

        // The URL extra must be present, since contains is called on it directly.
        String Url = getIntent().getStringExtra(URL);
        // Store pages get an isApp marker once. For example, ".../#/goods?id=5" becomes
        // ".../#/goods?id=5&isApp=1", and ".../#/cart" becomes ".../#/cart?isApp=1".
        if (Url.contains("http://store.example/mobile/#/") && !Url.contains("isApp")) {
            if (Url.contains("?")) {
                Url += "&isApp=1";
            } else {
                Url += "?isApp=1";
            }
        }
        // Cookies are written before loadUrl so the first request already carries them.
        if (syncCookie) {
            String ShopCookie = LattePreference.getAppProfile("ShopCookies");
            if (!StringUtils.isNullOrEmpty(ShopCookie)) {
                // The stored string holds several cookies joined by SyncNetUtils.splitStr, and
                // each piece is set separately.
                String str[] = ShopCookie.split(SyncNetUtils.splitStr);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < str.length; i++) {
                    list.add(str[i]);
                }
                syncCookie(Url, list);
            } else {
                // A null list makes syncCookie remove every cookie in the WebView, not just this
                // site's, when nothing is stored.
                syncCookie(Url, null);
            }

        }

        mWvContent.loadUrl(Url);
    }

    @Override
    public void initListener() {
        WebSettings webSettings = mWvContent.getSettings();
        //这里是使javascript不再被阻止，也就是启用，不然网页上的按钮点不了，文本框无法输入等等。
        webSettings.setJavaScriptEnabled(true);
        // Pages may open windows from script, read file URLs and keep DOM storage, and they are
        // laid out to their viewport width, zoomed out to fit the screen.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);

        // The bridge gets this activity and is told each new page URL in onPageStarted.
        ServiceJsRelation jsRelation = new ServiceJsRelation(WebViewActivity.this);
        mWvContent.addJavascriptInterface(jsRelation, NICK);

        // Exposes this activity's @JavascriptInterface methods (toLogin, getPermission,
        // getLocation) to page script as LOCATION; those calls arrive on a WebView background
        // thread, not the main thread.
        mWvContent.addJavascriptInterface(this, "LOCATION");

        mWvContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                jsRelation.setPageUrl(url);
                mPbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String cookieStr = CookieManager.getInstance().getCookie(url);
                mPbLoading.setVisibility(View.GONE);

                // The close icon appears only when there is history; with none, the back button
                // already closes the page.
                if (mWvContent.canGoBack()) {
                    icon_close.setVisibility(View.VISIBLE);
                } else {
                    icon_close.setVisibility(View.INVISIBLE);
                }

                if (boolHideTitle) {
                    addHideTitleJS(view);
                }
                if (url.contains("http://store.example/mobile/#/")) {
                }


                // Installed on every finished page, replacing the simpler listener set at the end
                // of initListener, so after the first load this one decides what back does.
                mWvContent.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (mWvContent.canGoBack()) {
                                    // Trace with history: an original URL like
                                    // ".../#/goods?id=5&isApp=1" closes the activity, while
                                    // ".../#/goods?id=5" goes back. Without "?", category, cart,
                                    // spunotfind and the exact store root close it, and anything
                                    // else goes back.
                                    if (mWvContent.getOriginalUrl().contains("?")) {
                                        if (mWvContent.getOriginalUrl().contains("isApp")) {
                                            finish();
                                        } else {
                                            mWvContent.goBack();
                                        }

                                    } else if (mWvContent.getOriginalUrl().contains("category")) {
                                        finish();
                                    } else if (mWvContent.getOriginalUrl().contains("cart")) {
                                        finish();
                                    } else if (mWvContent.getOriginalUrl() != null && mWvContent.getOriginalUrl().equals("http://store.example/mobile/#/")) {
                                        finish();
                                    } else if (mWvContent.getOriginalUrl().contains("spunotfind")) {
                                        finish();
                                    } else
                                        mWvContent.goBack(); //后退
                                    // The key is consumed in every history case, so the activity's
                                    // onKeyDown does not also run; with no history it falls
                                    // through and onKeyDown finishes.
                                    return true;//已处理
                                }

                            }
                        }
                        return false;
                    }
                });

            }

            @RequiresApi(Build.VERSION_CODES.M)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // App-scheme links are handed to the system; if no installed app takes them,
                    // startActivity throws and returning false lets the WebView try the URL
                    // itself.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Payment pages are reloaded with a Referer of the store root; returning true
                // drops the original request, which lacks that header.
                if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap();
                    extraHeaders.put("Referer", "http://store.example/mobile/#/");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

                // Keeps the text after the last "/". For example, "tel:10086" has no slash, so
                // lastIndexOf gives -1 and the whole string is kept; only usePhone uses this Uri.
                Uri datauri = Uri.parse(url.substring(url.lastIndexOf("/") + 1));
                // Checks run in order on substrings anywhere in the URL, so an http link whose
                // address contains "login" opens LoginActivity with request code 1 instead of
                // loading.
                if (url.contains("tel:")) {
                    usePhone("tel:", datauri);
                } else if (url.contains("sms:")) {
                    usePhone("sms:", datauri);
                } else if (url.contains("login")) {
                    Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                } else if (!url.startsWith("http") || ServiceJsRelation.isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    // links to other sites leave this page and its bridges
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Every branch past the scheme check returns true, so loads happen only through
                // the explicit loadUrl calls above.
                return true;
            }
        });
        // Created once per activity; a second initListener call reuses the same client and
        // callbacks.
        if (mmWebChromeClient == null) {
            mmWebChromeClient = new MMWebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress from 0 to 100 feeds the bar shown in onPageStarted and hidden in
                    // onPageFinished.
                    mPbLoading.setProgress(newProgress);
                }

            };
            mmWebChromeClient.setOpenFileChooserCallBack(new MMWebChromeClient.OpenFileChooserCallBack() {

                @Override
                public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                    // Older single-file path; tag 0 makes the album choice use a plain image
                    // picker.
                    mUploadMsg = uploadMsg;
                    showSelectPictureDialog(0, null);
                }

                @Override
                public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsgs, WebChromeClient.FileChooserParams fileChooserParams) {
                    WebViewActivity.this.fileChooserParams = fileChooserParams;
                    // An unanswered earlier request is settled with null first, since each
                    // callback must get exactly one value.
                    if (mUploadMsgs != null) {
                        mUploadMsgs.onReceiveValue(null);
                    }
                    mUploadMsgs = uploadMsgs;
                    showSelectPictureDialog(1, fileChooserParams);
                }
            });
        }

        mWvContent.setWebChromeClient(mmWebChromeClient);

        // Back steps through history until the first page finishes; onPageFinished then replaces
        // this listener.
        mWvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mWvContent.canGoBack()) {
                            mWvContent.goBack(); //后退
                            return true;//已处理
                        }

                    }
                }
                return false;
            }
        });

        // The close icon uses its own listener object holding this activity, not a ButterKnife
        // binding.
        icon_close.setOnClickListener(new CloseClickListener(WebViewActivity.this));
    }


    /**
     * Sticky subscription on the main thread: each registration in onStart also delivers the
     * latest sticky WebViewJsEvent, so one posted while the activity was stopped still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWebViewJsEvent(WebViewJsEvent event) {
        if (event.getType() == WebViewJsEvent.CLOSE_ACTIVITY) {
            finish();
        } else if (event.getType() == WebViewJsEvent.SHOW_RIGHT_BUTTON) {
            tv_rightBtn.setText(event.getText());
            // Stores the script for rightBtnClickBody; hiding the button later leaves the script
            // in place.
            rightBtnJSCode = event.getJsCode();
            tv_rightBtn.setVisibility(View.VISIBLE);
        } else if (event.getType() == WebViewJsEvent.HIDE_RIGHT_BUTTON) {
            tv_rightBtn.setVisibility(View.INVISIBLE);
        } else if (event.getType() == WebViewJsEvent.OPEN_ACTIVITY) {
            try {
                // The event text must be a fully qualified activity class name; an unknown name or
                // a failed start shows an error toast.
                Intent intent = new Intent(WebViewActivity.this, Class.forName(event.getText()));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        } else if (event.getType() == WebViewJsEvent.OPEN_WEBVIEW) {
            // Opens a new WebViewActivity on top, with the event's URL and its text as the title;
            // no cookie or title-hiding extras are passed, so their defaults apply.
            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL, event.getUrl());
            intent.putExtra(WebViewActivity.TITLE, event.getText());
            startActivity(intent);
        } else if (event.getType() == WebViewJsEvent.SET_WINDOW_TITLE) {
            mTvTitle.setText(event.getText());
        } else if (event.getType() == WebViewJsEvent.SYNC_COOKIE) {

            try {
                // Waits 500 ms on the main thread before writing cookies; an interrupt restores
                // the interrupt flag and carries on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }


            String ShopCookie = event.getText();
            // Unlike initData, empty text leaves existing cookies alone, but the page is reloaded
            // either way.
            if (!StringUtils.isNullOrEmpty(ShopCookie)) {
                String str[] = ShopCookie.split(SyncNetUtils.splitStr);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < str.length; i++) {
                    list.add(str[i]);
                }
                syncCookie("http://store.example/appstore/", list);
            }
            mWvContent.reload();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows the visible lifetime, so events are handled only between onStart
        // and onStop.
        registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    public void onDestroy() {
        // The WebView is hidden, emptied and destroyed before super.onDestroy, while the activity
        // is still alive.
        unregisterEventBus(this);
        if (mWvContent != null) {
            mWvContent.setVisibility(View.GONE);
            mWvContent.removeAllViews();
            mWvContent.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }


    /**
     * Body of the right-button click, run by RightBtnClickClosure once SingleClickAspect lets the
     * click through; static so the closure can call it with the saved instance.
     */
    static final void rightBtnClickBody(WebViewActivity webViewActivity, JoinPoint joinPoint){
        if (webViewActivity.rightBtnJSCode != null && !"".equals(webViewActivity.rightBtnJSCode)) {
            // Before KitKat a script can only run by loading a javascript: URL; later versions use
            // evaluateJavascript and ignore its result.
            if (webViewActivity.version < Build.VERSION_CODES.KITKAT) {
                webViewActivity.mWvContent.loadUrl("javascript:" + webViewActivity.rightBtnJSCode);
            } else {
                webViewActivity.mWvContent.evaluateJavascript("javascript:" + webViewActivity.rightBtnJSCode, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }
    }
    // 标记点击事件
    @SingleClick(1000)
    @OnClick(R.id.tv_rightBtn)
    public void rightBtnClick() {
        // 经由 SingleClickAspect 执行点击逻辑
        try {
            // Builds the join point for this call and hands the aspect a closure holding this
            // activity and that join point, so the aspect decides whether rightBtnClickBody runs.
            JoinPoint joinPoint = Factory.makeJP(rightBtnClickJp, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new RightBtnClickClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws unchanged, checked exceptions included, without
            // wrapping.
            throw rethrow(throwable);
        }
    }
    // 声明切片
    private static final JoinPoint.StaticPart rightBtnClickJp;

    static  {
        // Runs once at class load to describe rightBtnClick to the aspect as the execution of a
        // public, no-argument void method.
        Factory factory =new Factory("WebViewActivity.java",WebViewActivity.class);
        rightBtnClickJp =  factory.makeSJP("method-execution", factory.makeMethodSig("1", "rightBtnClick","com.mm.smartcity.ui.activity.WebViewActivity","","","","void"),406);
    }

    /**
     * Header back button: steps back in history if there is any, otherwise finishes with result
     * code 199 for the caller.
     */
    static final void onViewClickedBody(WebViewActivity webViewActivity, JoinPoint joinPoint){
        if (webViewActivity.mWvContent.canGoBack()) {
            webViewActivity.mWvContent.goBack(); //后退
        }else {
            webViewActivity.setResult(199);
            webViewActivity.finish();
        }
    }
    // 标记点击事件
    @SingleClick(1000)
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // 经由 SingleClickAspect 执行点击逻辑
        try {
            // Same pattern as rightBtnClick, with the closure calling onViewClickedBody.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedJp, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new OnViewClickedClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    // 声明切片
    private static final JoinPoint.StaticPart onViewClickedJp;

    static  {
        Factory factory =new Factory("WebViewActivity.java",WebViewActivity.class);
        onViewClickedJp =  factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked","com.mm.smartcity.ui.activity.WebViewActivity","","","","void"),423);
    }

    private void addHideTitleJS(WebView webView) {
        // Runs after each load while boolHideTitle is true; a page without a header element is
        // left unchanged, and the null callback discards the result.
        webView.evaluateJavascript("(function () { var header = document.querySelector('header');"
                + " if (header) header.style.display = 'none'; })();", null);
    }


    private void showSelectPictureDialog(int tag, WebChromeClient.FileChooserParams fileChooserParams) {
        // Records which callback the sheet serves before showing it; the sheet's items are camera
        // at position 0 and album at position 1, answered in onItemClick.
        fileSelectTag = tag;
        mAlertView = null;
        mAlertView = new AlertView("上传照片", null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                this, AlertView.Style.ActionSheet, this);
        mAlertView.show();
    }


    public void takeCameraPhoto() {
        // 检查设备是否带有摄像头
        PackageManager pm = getPackageManager();
        boolean isSupportCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        // Without any camera the method returns after a toast.
        if (!isSupportCamera) {
            Toast.makeText(WebViewActivity.this, "设备无摄像头", Toast.LENGTH_SHORT).show();
            return;
        }

        // 拍照后的图片名和路径
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        Date date = new Date();
        String time = dateFormat.format(date);
        final Uri imageUri;
        // The file is named from the current time to the millisecond and placed in the external
        // storage root.
        mFileFromCamera = new File(Environment.getExternalStorageDirectory(), time + ".jpg");
        imageFilePath = mFileFromCamera.getPath();
        // A name collision removes the old file and recreates it empty.
        if (mFileFromCamera.exists()) {
            mFileFromCamera.delete();
            try {
                mFileFromCamera.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }imageFileName = mFileFromCamera.getName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            imageUri = FileProvider.getUriForFile(WebViewActivity.this, "com.mm.smartcity.provider", mFileFromCamera);
        else {
            imageUri = Uri.fromFile(mFileFromCamera);
            imageFilePath = imageUri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both camera and storage permissions are needed; if either is missing, the capture
            // starts only from onGranted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                // 提交权限回调

                requestRuntimePermission(new String[]{permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera Intent is sent only when some activity can handle it.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, REQUEST_FILE_CAMERA_CODE);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        // A denial answers whichever upload callback is pending with null, so the
                        // page's file input is released.
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(null);
                            mUploadMsg = null;
                        }
                        if (mUploadMsgs != null) {
                            mUploadMsgs.onReceiveValue(null);
                            mUploadMsgs = null;
                        }
                    }
                });
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, REQUEST_FILE_CAMERA_CODE);
                }
            }
        } else {
            // Before M there is no runtime check, and the Intent is sent without resolving it
            // first.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra("android.intent.extra.screenOrientation", 0);
            startActivityForResult(intent, REQUEST_FILE_CAMERA_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by the code each start call used: 100 for the Lollipop chooser, 101 for the album
        // picker and 102 for the camera.
        switch (requestCode) {
            case REQUEST_SELECT_FILE_CODE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (null == mUploadMsgs) {
                        return;
                    }
                    // parseResult turns the result into a Uri array, or into null when the pick is
                    // cancelled.
                    mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    mUploadMsgs = null;
                }
                break;
            case REQUEST_FILE_CHOOSER_CODE:
                if (null == mUploadMsg) {
                    return;
                }
                // A cancelled pick or missing data gives null, which still answers the callback.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMsg.onReceiveValue(result);
                mUploadMsg = null;
                break;
            case REQUEST_FILE_CAMERA_CODE: {
                // The camera result code is not read; takePictureFromCamera checks the output file
                // instead.
                takePictureFromCamera();
                break;
            }
            default:
                break;
        }
    }

    private void takePictureFromCamera() {
        if (mFileFromCamera != null && mFileFromCamera.exists()) {
            String filepath = mFileFromCamera.getAbsolutePath();
            // The photo is compressed with this class's limits (675, 900 and 400), and the
            // compressed file, not the original, goes to the page.
            File pictureFile = MMImageUtils.compressImage(this, filepath, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT);
            // The compressed file is announced to the media scanner so that gallery apps see it.
            Uri uri = Uri.fromFile(pictureFile);
            //通知系统相册刷新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Uri resultUri = Uri.fromFile(pictureFile);
            // Both callbacks are checked because which one is pending depends on the chooser path
            // that started the flow.
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(resultUri);
                mUploadMsg = null;
            }
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(new Uri[]{resultUri});
                mUploadMsgs = null;
            }
        } else {
            // No output file means the capture produced no photo, so any pending callback gets
            // null.
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
                mUploadMsgs = null;
            }
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position -1 answers a pending mUploadMsgs with null.
        if (position == -1) {
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
                mUploadMsgs = null;
            }
        } else if (position == 1) {
            // Tag 0 opens a plain image picker answered under code 101; tag 1 uses the page's
            // FileChooserParams under code 100.
            if (fileSelectTag == 0) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 选择图片
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_FILE_CHOOSER_CODE);
            } else {
                try {
                    Intent intent = fileChooserParams.createIntent();
                    startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the chooser Intent, the page gets null at once.
                    mUploadMsgs.onReceiveValue(null);
                    mUploadMsgs = null;
                }
            }

        } else if (position == 0) {
            // Position 0 is the first sheet item and starts the camera flow.
            takeCameraPhoto();
        }

    }

    public void usePhone(String action, Uri data) {
        // Only "tel:" and "sms:" are handled, and other action strings do nothing; data is the Uri
        // built in shouldOverrideUrlLoading, such as "tel:10086".
        if (action.equals("tel:")) {
            // ACTION_DIAL only fills in the dialer; on M and later CALL_PHONE is still checked
            // before it starts, and a denial does nothing.
            Intent intent = new Intent(Intent.ACTION_DIAL, data);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestRuntimePermission(new String[]{permission.CALL_PHONE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {

                        }
                    });
                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        } else if (action.equals("sms:")) {
            // ACTION_SENDTO with an sms: Uri opens a messaging app addressed to that number.
            startActivity(new Intent(Intent.ACTION_SENDTO, data));
        }
    }


    /**
     * Set only by initView, from the SYNC_COOKIE extra.
     */
    boolean syncCookie = false;

    /**
     * 同步一下cookie
     */
    private void syncCookie(String url, ArrayList<String> list) {
        // createInstance must come before CookieSyncManager.getInstance, which the pre-Lollipop
        // branch below calls.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Each cookie string is set for the given URL; a null or empty list instead removes all
        // cookies in the WebView, for every site.
        if (list != null && list.size() > 0) {
            for (String cookie : list) {
                cookieManager.setCookie(url, cookie);
            }
        } else {
            cookieManager.removeAllCookie();
        }

        String newCookie = cookieManager.getCookie(url);
        // Writes the cookies to storage so they persist: flush on Lollipop and later, sync before
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    protected Boolean checkLoginStatus() {
        return LattePreference.getAppFlag("loginStatus");
    }

    @JavascriptInterface
    public void toLogin() {
        // Callable from page script through the LOCATION bridge; closes this page and opens
        // LoginActivity without waiting for a result, unlike the login-link path.
        finish();
        Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 获取权限
     */
    @JavascriptInterface
    public void getPermission() {
        // Does nothing below M or when both location permissions are granted. Otherwise the answer
        // arrives in onRequestPermissionsResult under LOCATION_CODE, which also uses the
        // locationManager set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 申请ACCESS_FINE_LOCATION和ACCESS_COARSE_LOCATION两个权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
            }
        }

    }

    /**
     * 获取经纬度位置
     */
    @JavascriptInterface
    public String getLocation() {
        List<String> providerList;
        Location location;
        double longi = 0;
        double lati = 0;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        providerList = locationManager.getProviders(true);
        // Network is preferred over GPS when both are enabled.
        if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Needs both permissions; if either is missing it asks for them and returns the
            // previous locationDesc, and a later grant fills the field for the next call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // 获取Location
                location = locationManager.getLastKnownLocation(locationProvider);
                if (location != null) {
                    // 不为空,显示地理位置经纬度
                    longi = location.getLongitude();
                    lati = location.getLatitude();
                    // Longitude comes first; for example, 116.4 and 39.9 give "116.4,39.9".
                    locationDesc = String.valueOf(longi) + "," + String.valueOf(lati);
                }
            } else {
                // 申请ACCESS_FINE_LOCATION和ACCESS_COARSE_LOCATION两个权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
            }
        } else {
            location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                // 不为空,显示地理位置经纬度
                Toast.makeText(this, location.getLongitude() + " " + location.getLatitude(), Toast.LENGTH_SHORT).show();
                longi = location.getLongitude();
                lati = location.getLatitude();
                locationDesc = String.valueOf(longi) + "," + String.valueOf(lati);
            }
        }

        // Null until some fix has been found; a call that reads no fix returns the last stored
        // value.
        return locationDesc;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_CODE:
                // A grant needs both entries granted, in the order getPermission and getLocation
                // request them; an empty result or any refusal finishes the activity.
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                    boolean granted = grantResult == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    PackageManager pm = getPackageManager();
                    // 获取到权限，作相应处理
                    if (granted) {
                        List<String> providerList;
                        Location location;
                        double longi = 0;
                        double lati = 0;
                        // 获取所有可用的位置提供器
                        providerList = locationManager.getProviders(true);
                        // Repeats the provider choice from getLocation, using the locationManager
                        // stored by the call that made the request.
                        if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
                            locationProvider = LocationManager.NETWORK_PROVIDER;
                        } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
                            locationProvider = LocationManager.GPS_PROVIDER;
                        }

                        // getLastKnownLocation is guarded against SecurityException, and the fix
                        // is stored in locationDesc for later getLocation calls.
                        try {
                            // 获取Location
                            location = locationManager.getLastKnownLocation(locationProvider);
                            if (location != null) {
                                //不为空,显示地理位置经纬度
                                Toast.makeText(this, location.getLongitude() + " " + location.getLatitude(), Toast.LENGTH_SHORT).show();
                                longi = location.getLongitude();
                                lati = location.getLatitude();
                                locationDesc = String.valueOf(longi) + "," + String.valueOf(lati);
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key that reaches the activity closes it at once; WebView history is handled
        // earlier by the WebView's key listeners, which consume the key when they go back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
