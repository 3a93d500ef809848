/*
 * Edits a profile through UserDetailActivity against the test server. One test goes through birth
 * date, sex, signature and avatar, checking both the screen and the server's stored user. Another
 * shows that an update for a user id the server does not know is refused, leaving the stored sex
 * unchanged. A third shows that a stopped server ends in an error toast.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.UserDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserDetailTest extends ServerTest {
    UserDetailActivity open(int userId) throws Exception {
        // The shared UserPreference is set directly. The test server refuses any request whose
        // user_id is not "1", so 9 makes the calls that carry it fail.
        Ioc.get(UserPreference.class).userId = userId;
        UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        // Loading is done once the seeded birth date is shown.
        await(() -> text(a, R.id.birth_date).equals("1990-3-15"));
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the choice dialog behind a row and taps entry item of it.
     */
    static void pick(Activity a, int id, int item) {
        click(a.findViewById(id));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    static void date(Activity a, int year, int month, int day) {
        click(a.findViewById(R.id.birth_date));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based, as in DatePicker.
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void editsBirthSexSignatureAndAvatar() throws Exception {
        UserDetailActivity a = open(1);
        assertEquals("男", text(a, R.id.sex));
        assertEquals("暂无签名", text(a, R.id.signature));
        click(a.findViewById(R.id.birth_date));
        // Month index 2 is March, the month of the shown birth date.
        assertEquals(2, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMonth());
        // A date after today is refused with a toast.
        date(a, 2099, 0, 1);
        assertEquals("选择时间不能大于当前时间", ShadowToast.getTextOfLatestToast());
        // Zero-based month 4 is shown as 5.
        date(a, 1991, 4, 6);
        await(() -> text(a, R.id.birth_date).equals("1991-5-6"));
        // Entry 1 of the sex list is stored by the server as "2" and shown as "女".
        pick(a, R.id.sex_line, 1);
        await(() -> text(a, R.id.sex).equals("女"));
        assertEquals("1991-5-6", server.user.get("birth"));
        assertEquals("2", server.user.get("sex"));

        click(a.findViewById(R.id.signature_layout));
        // The signature row opens an edit screen whose focused field holds the text.
        Activity edit = follow(a);
        ((EditText) edit.findViewById(android.R.id.content).getRootView().findFocus()).setText("新签名");
        edit.getActionBar().getCustomView().performClick();
        await(edit::isFinishing);
        back(a, edit);
        await(() -> text(a, R.id.signature).equals("新签名"));

        final boolean[] fired = new boolean[1];
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fired[0] = true;
            }
        }, new IntentFilter("changeUserHead"));
        pick(a, R.id.avatar_layout, 1);
        Intent album = shadowOf(a).getNextStartedActivity();
        // The album answers with a JSON array of file paths under "result".
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("result", "[\"" + picture() + "\"]"));
        // The picked picture opens a further screen whose action button confirms it.
        Activity zoom = follow(a);
        zoom.getActionBar().getCustomView().performClick();
        back(a, zoom);
        await(() -> fired[0]);
        String head = (String) server.user.get("head");
        // The first upload is picture 0 on the test server.
        assertTrue(head.endsWith("/pic/0"));
        assertEquals(head, Ioc.get(UserPreference.class).head);
        // icon_url arrives by a later call, hence the wait.
        await(() -> head.equals(server.user.get("icon_url")));
    }

    @Test
    public void refusedUpdateChangesNothing() throws Exception {
        UserDetailActivity a = open(9);
        pick(a, R.id.sex_line, 1);
        await(() -> "error,请重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.user.get("sex"));
    }

    @Test
    public void failedLoadShowsError() throws Exception {
        // With the server stopped before the screen opens, its load fails and shows the error
        // toast.
        server.http.stop(0);
        Robolectric.buildActivity(UserDetailActivity.class).setup();
        await(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
