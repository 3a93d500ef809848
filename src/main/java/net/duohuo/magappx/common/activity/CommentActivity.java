/*
 * Screen for writing a reply with text, optional uploaded pictures and a face panel. The navigator
 * action "发布" routes to onClick, which rejects empty text, waits for uploads, and then takes one
 * of two paths. With postUrl set, it posts the content, the pics and every non-config launch
 * extra. Without postUrl, it just finishes. Either success path ends in onCommentSuccess, which
 * passes the content and pics to the static callBack 100 ms later and then clears it.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;

@SchemeName("comment")
public class CommentActivity extends MagBaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by all instances and outlives this activity; onCommentSuccess sets
     * it to null after one delivery.
     */
    public static CommentCallBack callBack;

    public interface CommentCallBack{
        void onCommentSuccess(String content,String pics);
    }

    @BindView(R.id.face)
    @ClickAlpha
    ImageView faceV;


    @Extra
    String postUrl;


    @BindView(R.id.content)
    EditText contentV;

    @Extra(def = "content")
    String contentKey;

    @Extra(def = "输入回复内容")
    String hint;

    @Extra(def = "pics")
    String picsKey;//如果不用添加图片的就不用输入这个参数

    @BindView(R.id.picuploadlayout)
    PicUploadLayout picuploadlayout;


    @BindView(R.id.comment_bar)
    LayoutChangeLayout commentBar;



    @BindView(R.id.facelayout)
    FaceLayout facelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        picuploadlayout.setTypeCamera();
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        setTitle("回复");

        contentV.setHint(hint);

        // Hides the bar when its top moves down while the face panel is hidden. It shows the bar
        // again when the top sits more than 60dp above the display bottom. For example, with a
        // 1920px display, t=1800 and 60dp=180px, the gap of 120 leaves visibility unchanged.
        commentBar.setOnLayoutChangeListener(new LayoutChangeLayout.OnLayoutChangeListener() {
            // Top from the previous layout pass; comparing against it tells whether the bar moved
            // down.
            int lastt = 0;
            @Override
            public void onLayoutChange(boolean changed, int l, int t, int r, int b) {
                if(t > lastt && facelayout.getVisibility() != View.VISIBLE){
                    commentBar.setVisibility(View.INVISIBLE);
                }else if(IUtil.getDisplayHeight() - t > IUtil.dip2px(getActivity(), 60)) {
                    commentBar.setVisibility(View.VISIBLE);
                }
                lastt = t;
            }
        });
        facelayout.bindContentView(contentV);
        // Registers this activity as the action's listener, so the publish tap arrives in
        // onClick(View).
        getNavigator().setActionText("发布", this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so picked or captured images reach the upload layout.
        picuploadlayout.onActivityResult(requestCode, resultCode, data);
    }



    @OnClick(R.id.face)
    public void onFace(View  v){
        if(facelayout.isShow()){
            facelayout.hide();
        }else{
            facelayout.show();
            // The keyboard is hidden only when the face panel opens, so the two do not share the
            // screen.
            IUtil.hideSoftInput(contentV);
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: empty text, then pending uploads, and only then the post itself.
        if(TextUtils.isEmpty(contentV.getText())){
            showToast("请输入回复内容");
        }else{
            if(!picuploadlayout.checkUploadOk()){
                showToast("图片上传中...");
            }else{
                if(!TextUtils.isEmpty(postUrl)) {
                    Net p = Net.url(postUrl);
                    p.param(contentKey, contentV.getText().toString());
                    p.param(picsKey, picuploadlayout.getValues());


                    // Every launch extra except the config keys (camelCase and underscore
                    // spellings, plus hint) is sent as a post parameter, so callers can attach ids
                    // or other fields.
                    Bundle bundle = getIntent().getExtras();
                    for (String key : bundle.keySet()) {
                        Object obj = bundle.get(key);
                        if(key.equals("picsKey")||key.equals("contentKey")||key.equals("postUrl")||key.equals("pics_key")||key.equals("content_key")||key.equals("post_url")||key.equals("hint")){
                            continue;
                        }
                        p.param(key, obj);
                    }

                    p.post(new Task<Result>() {
                        @Override
                        public void onResult(Result r) {
                            // On failure the activity stays open and no callback runs.
                            if (r.success()) {
                                onCommentSuccess();
                                finish();
                            }
                        }
                    });
                }else{
                    // With no postUrl nothing is sent; the callback is the only way the text
                    // leaves this screen.
                    onCommentSuccess();
                    finish();
                }
            }

        }

    }

    public void onCommentSuccess(){
        if(callBack != null) {
            // The delayed run reads contentV and picuploadlayout after finish() has already been
            // called.
            postDelay(new Runnable() {
                @Override
                public void run() {
                    callBack.onCommentSuccess(contentV.getText().toString(), picuploadlayout.getValues());
                    callBack = null;
                }
            }, 100);
        }
    }

}
