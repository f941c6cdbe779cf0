/*
 * Shows one BaikeList entry passed in the intent under "bean": the name and time views get its
 * title and time, and its content and picture are rendered as an HTML page in a WebView.
 * requestInfoData checks connectivity, shows a progress dialog and then fills the views after a
 * 500 ms delay on the main looper. formatHtml builds the body markup from the entry, and
 * getHtmlData wraps it in a full document with a viewport and style header. The bean field is
 * replaced in initView before the delayed task or formatHtml reads it.
 */
package com.galrovex.icon.activity.home;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrovex.icon.R;
import com.galrovex.icon.bean.BaikeList;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.utils.ConmonUtil;

public class BaikeInfoActivity extends BaseActivity {
    private BaikeList bean= new BaikeList();
    private WebView webView;
    private TextView mName;
    private TextView mTime;
    @Override
    protected void initView() {
        super.initView();
        // The serializable extra replaces the empty default bean; BaikeListActivity puts the
        // tapped list entry under this key.
        this.bean=(BaikeList)getIntent().getSerializableExtra("bean");
        setTitle("详情");
        webView=findViewById(R.id.web);
        mName=findViewById(R.id.name);
        mTime=findViewById(R.id.time);
        // Type 1 makes requestInfoData open the progress dialog that the delayed task closes.
        requestInfoData(1);
    }
    private void requestInfoData(final int type) {
        // With no connection it only toasts and returns, so the views keep their layout values and
        // no dialog is opened.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type==1){
            showProgress("查询中...");
        }
        // The entry is already in memory; the 500 ms delay only keeps the dialog up briefly before
        // the views are filled.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                mName.setText(bean.getTitle());
                mTime.setText("时间："+bean.getTime());
                String content=bean.getContent();
                webView.loadDataWithBaseURL(null, getHtmlData(formatHtml(content)), "text/html", "utf-8", null);
            }
        }, 500);
    }
    /**
     * Inserts the body and picture as given, with no escaping. For example, body "abc" and pic
     * "x.png" give "<p>abc</p><image src=x.png ></image>".
     */
    public String formatHtml(String body){
        return   "<p>"+body+"</p>" +
                "<image src="+bean.getPic()+" ></image>";
    }
    /**
     * Returns head + bodyHTML + end, so bodyHTML becomes the content of the body element
     * unchanged.
     */
    private String getHtmlData(String bodyHTML) {

        // The style caps "img" elements at 100% of the viewport width; the parser turns the tag
        // built by formatHtml into one. The viewport meta turns off user zoom.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} video{max-width: 100%; width:auto; height:auto;}  tr th {border-bottom: 1px solid #f70;border-right: 1px solid #eee;line-height: 40px;} tr td{border-bottom:1px solid #eee;border-right:1px solid #eee;line-height:40px}</style></head><body>";
        String end = "</body></html>";
        return head +bodyHTML + end;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_baike_info;
    }
}
