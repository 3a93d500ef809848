/*
 * Comment input panel with a face panel and an @-mention picker. It restores the draft text and
 * the mentioned users from CacheUtils when created. Send, a blank-area tap and cancel all dedupe
 * the mentions and collect the ids of users whose names still appear in the text. They then save
 * the draft back to the cache and finish. Send also hands the text and the id list to the static
 * commentCallBack. atUsers and array are kept in parallel: addUser appends to both, but only array
 * is written to the cache.
 */
package net.duohuo.magappx.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.AtUser;
import net.duohuo.magappx.common.filter.EditInputFilter;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class CommentPopWindow extends Activity{

    public interface CommentCallBack{

        void onCommentSuccess(String content,String pics,String atUserIds);
    }

    /**
     * Static and never cleared here, so it stays set until a caller reassigns it.
     */
    public static CommentCallBack commentCallBack;
    Context mContext;


    @BindView(R.id.contentV)
    EditText contentV;

    @BindView(R.id.faceV)
    @ClickAlpha
    ImageView faceV;

    @BindView(R.id.faceLayout)
    FaceLayout faceLayout;

    @BindView(R.id.send)
    TextView send;

    /**
     * JSON mirror of atUsers as {name, userId} objects; this is what gets cached under
     * commentAtUsers.
     */
    JSONArray array=new JSONArray();
    List<AtUser> atUsers=new ArrayList<>();
    /**
     * checkUser only appends to this string and nothing shown resets it, so ids collect over the
     * life of the activity.
     */
    String atUserIdsStr="";
    /**
     * Duplicates are judged by AtUser's equals and hashCode.
     */
    HashSet<AtUser> set = new HashSet<>();                    // 放置具体数据集合子类
    List<AtUser> newList = new ArrayList<>();                 // 放置筛选后的子类的集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_pop_win_new);
        ButterKnife.bind(this);
        // Called after ButterKnife.bind so faceV is already assigned when touchAlpha is applied.
        new CommentPopWindow$$Proxy().inject(this, this);
        faceLayout.bindContentView(contentV);
        IUtil.showSoftInput(contentV);

        // A cached draft takes priority, and the intent hint is used only when there is none.
        String comment = CacheUtils.getString(this, CacheUtils.commentKey);
        String atUsers = CacheUtils.getString(this, CacheUtils.commentAtUsers);
        if(!TextUtils.isEmpty(atUsers)){
            List<AtUser> users = JSON.parseArray(atUsers, AtUser.class);
            if(users!=null && users.size()>0){
                this.atUsers=users;
                // The same cached string is parsed a second time as raw JSON, so array and atUsers
                // start in step.
                array=JSON.parseArray(atUsers);
            }
        }
        if (!TextUtils.isEmpty(comment)) {
            contentV.setText(TextFaceUtil.parseTopicLink(comment));
            // Places the cursor at the end of the restored draft.
            contentV.setSelection(contentV.getText().length());
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("hint"))) {
            contentV.setHint(getIntent().getStringExtra("hint"));
        }
        //设置评论输入框的筛选器
        contentV.setFilters(new InputFilter[]{new EditInputFilter(this,""+Ioc.get(UserPreference.class).getUserId())});
    }

    @OnClick(R.id.faceV)
    public void onFace(){
        // Toggles the face panel. The keyboard is reshown only when the panel closes.
        faceLayout.setVisibility(faceLayout.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
        IUtil.hideSoftInput(contentV);
        if(faceLayout.getVisibility() == View.VISIBLE){
            IUtil.hideSoftInput(contentV);
        }else{
            IUtil.showSoftInput(contentV);
        }

    }

    @OnClick(R.id.at)
    public void onAt(){
        if(UserApi.checkLogin()){
            // The result comes back with code_select_name_click and is handled in
            // onActivityResult; users who are not logged in are sent to login instead.
            UrlSchemeProxy.atFans(CommentPopWindow.this).user_id(""+Ioc.get(UserPreference.class).getUserId()).goForResult(IntentUtils.code_select_name_click);
        }else{
            UrlSchemeProxy.login(CommentPopWindow.this).go();
        }

    }
    @OnClick(R.id.send)
    public void onSend(){
        if(TextUtils.isEmpty(contentV.getText().toString())){
            Toast.makeText(this,"评论不可为空",Toast.LENGTH_SHORT).show();
        }else {
            // Must run before the callback, because it fills atUserIdsStr; its return value is
            // ignored.
            checkUser();
            CacheUtils.putString(this, CacheUtils.commentKey, contentV.getText().toString());
            CacheUtils.putString(this, CacheUtils.commentAtUsers, array.toJSONString());
            // finish() does not stop this method, so the callback below still runs.
            finish();
            if (commentCallBack != null) {
                // Pictures are not supported here, so pics is always null.
                commentCallBack.onCommentSuccess(contentV.getText().toString(), null,atUserIdsStr);

            }
        }
    }
    @OnClick({R.id.blank,R.id.cancel})
    public void onClick(){
        checkUser();
        CacheUtils.putString(this, CacheUtils.commentKey, contentV.getText().toString());
        CacheUtils.putString(this, CacheUtils.commentAtUsers, array.toJSONString());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and so is a null data intent on cancel.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentUtils.code_select_name) {
                String name = data.getStringExtra("atName");
                String userId = data.getStringExtra("atUerId");
                addUser(name, userId);
                int index = contentV.getSelectionStart();
                Editable edit = contentV.getText();
                // Inserts the bare name plus a space; the cursor goes to index + 1 +
                // name.length(), so index 5 with "abc" puts it at 9.
                edit.insert(index, name + " ");
                // setText rebuilds the whole text and resets the cursor, which is why the
                // selection is restored afterwards.
                contentV.setText(TextFaceUtil.parseFaceLink(contentV.getText().toString()));
                contentV.setSelection(index + 1 + name.length());
                IUtil.delayShowSoftInput(contentV);
                
            }else if (requestCode == IntentUtils.code_select_name_click) {
                String name = data.getStringExtra("atName");
                String userId = data.getStringExtra("atUerId");
                addUser(name, userId);
                int index = contentV.getSelectionStart();
                Editable edit = contentV.getText();
                // Here an "@" is added, so the offset is index + 2 + name.length(); index 5 with
                // "abc" gives 10.
                edit.insert(index, "@" + name + " ");
                contentV.setText(TextFaceUtil.parseFaceLink(contentV.getText().toString()));
                contentV.setSelection(index + 2 + name.length());
                IUtil.delayShowSoftInput(contentV);
                
            }
        }
    }
    /**
     * Appends without checking for duplicates; checkUser removes them later.
     */
    public void addUser(String name,String userId){
        AtUser atUser=new AtUser();
        atUser.setName(name);
        atUser.setUserId(userId);
        atUsers.add(atUser);

        JSONObject object=new JSONObject();
        object.put("name",name);
        object.put("userId",userId);
        array.add(object);

    }
    //去重并检查
    public String checkUser(){
        //去重
        for (AtUser cd : atUsers) {
            // set.add returns false for a user already seen, so newList keeps only the first
            // occurrence.
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        //检查内容
        String content = contentV.getText().toString();
        for (AtUser user:newList) {
            // An empty name would match any text through indexOf, so it is skipped.
            if(TextUtils.isEmpty(user.getName())){
                continue;
            }
            // A user counts only if the name is still in the text. For example, "hi tom" with tom
            // (7) and ann (9) appends "7,", leaving a trailing comma.
            if(content.indexOf(user.getName())!=-1){
                atUserIdsStr+=user.getUserId()+",";
            }
        }

        return atUserIdsStr;
    }

}
