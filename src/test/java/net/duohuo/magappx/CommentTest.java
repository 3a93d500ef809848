/*
 * Drives the two comment screens against the test server. The first test checks that
 * CommentActivity refuses an empty reply and refuses to send while a camera picture uploads. It
 * then posts face code, text, picture id and the "tid" extra, and the screen closes. The second
 * test checks that CommentPopWindow asks for login before mentioning, inserts a picked fan as
 * "@name ", reports the mentioned ids, and restores the draft in a later window.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.main.login.UserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentTest extends ServerTest {
    @Test
    public void replyPostsTextCameraPictureAndExtras() throws Exception {
        // Filled by the static callback, so later asserts can read what the screen handed back.
        final String[] back = new String[2];
        CommentActivity.callBack = (content, pics) -> {
            back[0] = content;
            back[1] = pics;
        };
        // tid is an extra the screen is expected to pass through to the post.
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("magapp://comment")).putExtra("post_url", "https://app.example/mag/forum/v1/comment/reply").putExtra("tid", "7");
        CommentActivity a = (CommentActivity) Robolectric.buildActivity(CommentActivity.class, it).setup().get();
        EditText contentV = a.findViewById(R.id.content);
        assertEquals("输入回复内容", contentV.getHint().toString());
        View send = a.getActionBar().getCustomView();
        send.performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        // Tapping the first face puts "[微笑]" at the cursor, which sits at 0 in the empty field, so
        // the appended text follows it.
        click(a.findViewById(R.id.face));
        ((ViewGroup) a.findViewById(R.id.facelayout)).getChildAt(0).performClick();
        contentV.append("好文");
        PicUploadLayout pics = a.findViewById(R.id.picuploadlayout);
        pics.getChildAt(0).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        // No camera runs; a generated JPEG is copied to the cache file the intent named as output
        // before the result is delivered.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get(picture()), new File(FileUtil.getCacheDir(), output.getLastPathSegment()).toPath());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        send.performClick();
        assertEquals("图片上传中...", ShadowToast.getTextOfLatestToast());

        await(pics::checkUploadOk);
        send.performClick();
        await(() -> back[0] != null);
        Map<String, Object> reply = server.comments.get(0);
        assertEquals("[微笑]好文", reply.get("content"));
        // The test server answers an upload with its picture index as text, so the first picture
        // is "0".
        assertEquals("0", reply.get("pics"));
        assertEquals("7", reply.get("tid"));
        assertEquals("[微笑]好文", back[0]);
        assertEquals("0", back[1]);
        assertTrue(a.isFinishing());
    }

    @Test
    public void popUpMentionsFansAndKeepsDraft() throws Exception {
        final String[] back = new String[2];
        CommentPopWindow.commentCallBack = (content, pics, ids) -> {
            back[0] = content;
            back[1] = ids;
        };
        CommentPopWindow w = Robolectric.buildActivity(CommentPopWindow.class, new Intent().putExtra("hint", "说点什么")).setup().get();
        EditText contentV = w.findViewById(R.id.contentV);
        assertEquals("说点什么", contentV.getHint().toString());
        click(w.findViewById(R.id.send));
        assertEquals("评论不可为空", ShadowToast.getTextOfLatestToast());

        // The first tap opens a login screen, which must finish with a signed-in user before a
        // second tap opens the fans picker.
        click(w.findViewById(R.id.at));
        Activity login = follow(w);
        await(login::isFinishing);
        assertTrue(UserApi.checkLogin());
        click(w.findViewById(R.id.at));
        pickFan(w, 0);
        contentV.append("你好");
        click(w.findViewById(R.id.send));
        assertEquals("@小红 你好", back[0]);
        // 小红 has id 2 in the server's seed; each id is followed by a comma.
        assertEquals("2,", back[1]);

        // A new window with no extras shows the last draft, mention included.
        w = Robolectric.buildActivity(CommentPopWindow.class).setup().get();
        contentV = w.findViewById(R.id.contentV);
        assertEquals("@小红 你好", contentV.getText().toString());
        // Typing a lone "@" must start the picker, as the button did.
        contentV.append("@");
        pickFan(w, 1);
        click(w.findViewById(R.id.send));
        // The second name is appended after the existing text, with its trailing space.
        assertEquals("@小红 你好@小刚 ", back[0]);
        assertEquals("2,3,", back[1]);

        w = Robolectric.buildActivity(CommentPopWindow.class).setup().get();
        click(w.findViewById(R.id.send));
        assertEquals("2,3,", back[1]);
    }

    /**
     * Opens the screen the pop-up started, waits for both seeded fans, taps one row and returns
     * its result to the pop-up.
     */
    static void pickFan(Activity popUp, int position) throws Exception {
        Activity fans = follow(popUp);
        // AtFansActivity's content view is the bare ListView, child 0 of the content frame.
        ListView list = (ListView) ((ViewGroup) fans.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, position, 0);
        back(popUp, fans);
    }
}
