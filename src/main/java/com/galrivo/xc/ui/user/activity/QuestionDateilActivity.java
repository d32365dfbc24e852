/*
 * Shows one common-question entry. getExtra reads the "u_id" extra, and init calls loadData, which
 * requests the entry by that id. When the JSON reply has code "0", the entry's title goes into the
 * text view and its HTML content is rendered in the WebView. BaseActivity drives the calls, so the
 * id must be set in getExtra before init runs, because loadData sends it unchanged.
 */
package com.galrivo.xc.ui.user.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDateilActivity extends BaseActivity{
    @BindView(R.id.question_title_txt)
    TextView questionTxt;

    @BindView(R.id.question_web)
    WebView mQuestionWeb;

    /**
     * Entry id from the launching intent; it is null when the extra is absent.
     */
    private String id;
    /**
     * Same object as this; set in getExtra and used as the context passed to the subscriber.
     */
    QuestionDateilActivity mActivity;
    @Override
    protected int getLayoutId() {
        return R.layout.question_dateil_layout;
    }

    @Override
    public void getExtra() {

        mActivity = this;
        id = getIntent().getStringExtra("u_id");
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this,null);
        mPageHead.setTitleText("常见问题");
    }

    @Override
    public void init() {

        loadData();

    }

    @Override
    public void setListener() {

    }




    private void loadData(){

        // The second constructor argument is passed as true; the reply body reaches onNext as raw
        // text and is parsed there.
        BaseSubscriber baseSubscriber = new BaseSubscriber<ResponseBody>(mActivity, true) {

            @Override
            public void onNext(ResponseBody mResponseBody) {
                try {

                    JSONObject jsonObject = new JSONObject(mResponseBody.string());

                    String code = jsonObject.getString("code");

                    // Any other code leaves the title and the page empty, and no message is shown.
                    if (code.equals("0")){

                        JSONObject dataJson = jsonObject.getJSONObject("data");

                        String title = dataJson.getString("title");
                        String content = dataJson.getString("content");

                        questionTxt.setText(title);

                        // The base URL lets relative links and resources in the HTML resolve
                        // against that host; the content is loaded as UTF-8 HTML.
                        mQuestionWeb.loadDataWithBaseURL("https://mobiles.carapp.example", content, "text/html","utf-8",null);

                    }

                } catch (JSONException e) {
                    // Parse and read failures are only printed, so the screen stays blank.
                    e.printStackTrace();
                }catch (IOException e) {
                    e.printStackTrace();
                }


            }
        };

        HttpRequest.execute(RestClient.getCoolcarService().commonListDetial(id),baseSubscriber);
    }

}
