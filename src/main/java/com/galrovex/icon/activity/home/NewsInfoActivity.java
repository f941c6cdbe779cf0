/*
 * Shows one news item passed in the intent as a HotListBean. initView reads the bean and binds the
 * views, then requestInfoData fills them after a half-second delay. The fields set are the title,
 * a line with the source and time, and a web view body. The body is the content paragraph followed
 * by the item's image, wrapped in a page that fits media to the screen width.
 */
package com.galrovex.icon.activity.home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrovex.icon.R;
import com.galrovex.icon.bean.HotListBean;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.utils.ConmonUtil;

public class NewsInfoActivity extends BaseActivity {
    private WebView webView;
    private TextView mName,mTime;
    private HotListBean bean = new HotListBean();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra under "bean" must be a HotListBean, or the cast fails.
        bean = (HotListBean) getIntent().getSerializableExtra("bean");
        setTitle("详情");
        webView = findViewById(R.id.web);
        mName = findViewById(R.id.name);
        mTime = findViewById(R.id.time);
        requestInfoData(1);
    }

    @Override
    protected void initData() {

    }
    /**
     * Only type 1 shows the progress dialog. When offline it returns before the delay, so nothing
     * is filled in.
     */
    private void requestInfoData(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                mName.setText(bean.getTitle());
                // Author and time are separated by four spaces.
                mTime.setText("来源："+bean.getAuthor()+"    "+bean.getTime());
                webView.loadDataWithBaseURL(null, getHtmlData(formatHtml(bean.getContent())), "text/html", "utf-8", null);
            }
        }, 500);
    }

    /**
     * The image URL comes from the bean, not from the argument. htmlEncode escapes quotes so the
     * URL stays inside the src attribute, and a null image gives an empty src.
     */
    public String formatHtml(String str) {
        return "<p>" + str + "</p>" +
                "<image src=\"" + TextUtils.htmlEncode(bean.getImg() == null ? "" : bean.getImg()) + "\" ></image>";
    }

    /**
     * The style sizes img and video to at most the page width and adds borders to table cells.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;} video{max-width: 100%; width:auto; height:auto;}  tr th {border-bottom: 1px solid #f70;border-right: 1px solid #eee;line-height: 40px;} tr td{border-bottom:1px solid #eee;border-right:1px solid #eee;line-height:40px}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }
}
