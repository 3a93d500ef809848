/*
 * Shows and edits the signed-in user's profile. loadUserInfo fetches it into userInfo and bindView
 * draws it. Birth date and sex edits change userInfo locally, then go through toNet to updateUser,
 * which redraws on success. An avatar change runs camera or album, then an image-zoom step writing
 * to pictemp, then an upload; on success it saves the new head URL, syncs chat info, fires
 * "changeUserHead" and reloads. Signature edits use a simple-edit screen whose OK result triggers
 * a reload. userInfo stays null until the first load succeeds, and until then the birth date and
 * signature handlers do nothing and sex picks are dropped.
 */
package net.duohuo.magappx.main.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SchemeName("useredit")
public class UserDetailActivity extends MagBaseActivity {
	@BindView(R.id.head)
	@ClickAlpha
	FrescoImageView headV;
	@BindView(R.id.name)
	TextView nameV;
	@BindView(R.id.sex)
	TextView sexV;
	@BindView(R.id.sex_line)
	@ClickAlpha
	View sexLineV;
	@BindView(R.id.signature)
	TextView signatureV;
	@BindView(R.id.birth_date)
	@ClickAlpha
	TextView birthDateV;
	@BindView(R.id.signature_layout)
	@ClickAlpha
	View signatureLayoutV;
	@BindView(R.id.avatar_layout)
	@ClickAlpha
	View avatarLayoutV;
	
	/**
	 * Taken from Ioc in onCreate; it supplies user_id for every update and upload, and holds the
	 * cached head URL read by syncChatInfor.
	 */
	UserPreference preference ;
	
	
	/**
	 * Cache-file path for the avatar flow, set when a capture or pick starts. It is the camera's
	 * output file, the zoom step's destination, and the file handed to PhotoUtil.onPhotoZoom and
	 * then uploaded.
	 */
	String pictemp = "";


	/**
	 * These request codes choose the avatar branches in onActivityResult; any other OK result,
	 * such as the signature editor's, falls to the reload branch.
	 */
	private static final int code_head_came = 0x1001;
	private static final int code_head_pick = 0x1002;
	/** 裁剪图片 */
	private static final int code_image_zoom = 0x1005;
	/**
	 * This is set when the avatar sheet opens and is never read.
	 */
	private boolean isuploadpic;
	
	/**
	 * Null until myInfo first returns success. Edits write into it before the server confirms, and
	 * each reload replaces it wholesale.
	 */
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_detail);
		
		preference = Ioc.get(UserPreference.class);
		setTitle("个人资料");
		
		// The request is asynchronous, so the views stay blank until its callback runs bindView.
		loadUserInfo();
	}

	/**
	 * Does nothing while userInfo is null, so it is safe to call from any network callback before
	 * the first load.
	 */
	private void bindView() {
		if(userInfo != null){
			headV.asCircle();
			headV.loadView(userInfo.getHead(),R.drawable.default_avatar);
			nameV.setText(userInfo.getName());
			String singature = userInfo.getSign();
			if(TextUtils.isEmpty(singature)){
				singature = "暂无签名";
				// Only the view shows the placeholder; the model keeps "" (a null sign also
				// becomes ""), so the signature editor opens empty rather than with the
				// placeholder text.
				userInfo.setSign("");
			}
			signatureV.setText(singature);
			
			if("0".equals(userInfo.getSex())){
				sexV.setText("保密");
			}else{
				// Any sex other than "0" or "1", null included, shows 女; for example "2" gives 女.
				sexV.setText("1".equals(userInfo.getSex()) ? "男" : "女");
			}
			
			birthDateV.setText(userInfo.getBirth());
		}
	}

	/**
	 * Only calls super; nothing is refreshed when the screen returns to the front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * On failure it shows a toast and keeps the previous userInfo, so earlier local edits stay
	 * visible.
	 */
	private void loadUserInfo() {
		Net net = Net.url("https://app.example/mag/user/v1/user/myInfo");
		net.get(new Task<Result>() {

			@Override
			public void onResult(Result result) {
				if(result.success()){
					// Re-serialises the data object and parses it with fastjson into a fresh
					// UserInfo, dropping any unsaved local changes.
					userInfo = JSON.parseObject(result.getData().toJSONString(), UserInfo.class);
					bindView();
				}else{
					showToast("error");
				}
			}
		});
	}
	

	/**
	 * Expects birth as three '-'-separated numbers. An empty value is first replaced by
	 * 1980-01-01, and that default stays in userInfo even if the dialog is cancelled.
	 */
	@OnClick(R.id.birth_date)
	public void birthDateClick() {
		if(userInfo != null){
			if(TextUtils.isEmpty(userInfo.getBirth())){
				userInfo.setBirth("1980-01-01");
			}
			String[] strData = userInfo.getBirth().split("-");
			userInfo.year = Integer.parseInt(strData[0]);
			// DatePicker months are zero-based, so "1990-07-15" opens the dialog on month index 6.
			userInfo.month = Integer.parseInt(strData[1]) - 1;
			userInfo.day = Integer.parseInt(strData[2]);
			DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// Builds the string without zero padding, for example 1990-7-5; the yyyy-MM-dd
					// parser still reads single-digit fields, and the unpadded form is what is
					// sent.
					userInfo.setBirth(year + "-" + (month + 1) +"-"+ day);
					SimpleDateFormat dateformate = new SimpleDateFormat(
							"yyyy-MM-dd");
					Date date;
					try {
						date = dateformate.parse(userInfo.getBirth());
						Calendar cal = Calendar.getInstance();
						cal.setTime(date);
						// Compares the picked day at midnight against now, so today is accepted
						// and only a later day is rejected.
						if(Calendar.getInstance().before(cal)){
							showToast("选择时间不能大于当前时间");
						}else{
							toNet("birth", userInfo.getBirth());
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}, userInfo.year, userInfo.month, userInfo.day);
			datePickerDialog.show();
		}
	}

	/**
	 * The sheet offers two items: index 0 stores and sends "1", any other index sends "2". The "0"
	 * (保密) value cannot be chosen here.
	 */
	@OnClick(R.id.sex_line)
	public void sexLineClick(View view) {
		ActionSheet sheet = new ActionSheet(this);
		sheet.setItems(new String[] { "男", "女" });
		sheet.show(this);
		sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {

			@Override
			public void onAction(Integer item) {
				boolean isMale  = item == 0 ? true : false;
				if(userInfo != null){
					userInfo.setSex(isMale ? "1" : "2");
					toNet("sex",isMale ? "1" : "2");
				}
			}
		});
		
	}
	
	/**
	 * Skips empty values. Otherwise it sends one field plus user_id to updateUser, and on success
	 * only redraws from the already-updated local userInfo without reloading from the server.
	 */
	private void toNet(final String key, final String value) {
		if(!TextUtils.isEmpty(value)){
			Net net = Net.url("https://app.example/mag/user/v1/user/updateUser");
			net.param(key, "" + value);
			net.param("user_id", preference.getUserId());
			net.get(new Task<Result>() {

				@Override
				public void onResult(Result result) {
					if(result.success()){
						showToast("修改成功!");
						bindView();
					}else{
						showToast("error,请重试!");
					}
				}
			});
		}
	}

	/**
	 * Item 0 opens the camera and any other item opens the album; both paths set pictemp before
	 * leaving this screen.
	 */
	@OnClick(R.id.avatar_layout)
	public void avatarLayoutClick(View view) {
		isuploadpic = true;
		final ActionSheet sheet = new ActionSheet(this);
		sheet.setItems(new String[] { "拍照", "手机相册中选择" });
		sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
			@Override
			public void onAction(Integer item) {
				boolean isCamera = item == 0 ? true : false;
				if (isCamera)
					getPicfromCamera(code_head_came);
				else
					getPicFromPhoto(code_head_pick);
			}
		});
		sheet.show(getActivity());
	}


	/**
	 * The editor posts "sign" to updateUser with user_id as common JSON and returns under
	 * IntentUtils.code_start_simple_edit, which onActivityResult handles by reloading.
	 */
	@OnClick(R.id.signature_layout)
	public void signatureLayoutClick(View view) {
		if(userInfo != null){	
			JSONObject jsonObject = new JSONObject();
			try {
				// A JSONException here is only printed, and the editor is still opened with
				// whatever the object holds.
				jsonObject.put("user_id", preference.getUserId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			UrlSchemeProxy.simple_edit(this).url("https://app.example/mag/user/v1/user/updateUser").contentKey("sign")
				.title("修改签名").commonJsonStr(jsonObject.toString()).content(userInfo.getSign()).goForResult(IntentUtils.code_start_simple_edit);
		}
	}

	/**
	 * Names the output file by the current millisecond time in the cache directory, and the camera
	 * writes the full photo there.
	 */
	public void getPicfromCamera(int code) {
		File pic = new File(FileUtil.getCacheDir(),System.currentTimeMillis() + ".jpg");
		pictemp = pic.getAbsolutePath();
		
		Uri uri;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){ 
            uri = FileProvider.getUriForFile(this, "com.appbyme.app197173.fileprovider", pic);
        }else {
            uri = Uri.fromFile(pic);
        }

		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(getImageByCamera, code);
	}

	/**
	 * The album returns its own path, so pictemp here only reserves the destination for the zoomed
	 * copy.
	 */
	public void getPicFromPhoto(int code) {
		File pic = new File(FileUtil.getCacheDir(),System.currentTimeMillis() + ".jpg");
		pictemp = pic.getAbsolutePath();
		Intent it = new Intent(getActivity(), PicPickAlbumActivity.class);
		it.putExtra("single", true);
		startActivityForResult(it, code);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results, such as a cancelled camera, are ignored entirely.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == code_head_came) {
				// The camera photo is zoomed in place, since source and destination are both
				// pictemp, with compress "30".
				UrlSchemeProxy.image_zoom(this).file(pictemp).topath(pictemp).compress("30").goForResult(code_image_zoom);
			}else if (requestCode == code_head_pick) {
				// The album result is a JSON array string whose first entry is the picked path; a
				// parse error is swallowed and the flow stops silently.
				String result = data.getStringExtra("result");
				try {
					JSONArray array = new JSONArray(result);
					UrlSchemeProxy.image_zoom(this).file(array.getString(0)).topath(pictemp).compress("30").goForResult(code_image_zoom);
				} catch (Exception e) {
				}
			}else if(requestCode == code_image_zoom){
				// After zooming, the header shows the local file at once, before the upload has
				// finished.
				File file = PhotoUtil.onPhotoZoom(pictemp, 200, 200, 30);
				Bitmap bitmap = PhotoUtil.getLocalImage(file, 400, 400);
				bitmap = ImageUtil.toRoundCorner(bitmap, bitmap.getWidth() /2);
				headV.loadLocalImage(file.getAbsolutePath(), R.drawable.default_avatar);
				
				uploadPic(1, file);
			}else {
				loadUserInfo();
				setResult(Activity.RESULT_OK);
			}
		}
	}

	/**
	 * Sent through upload with the progress dialog hidden. On failure the server's message is
	 * shown and nothing else changes.
	 */
	private void uploadPic(int code, File file) {
		Net net = Net.url("https://app.example/mag/user/v1/user/changUserHead");
		net.param("image", file);
		net.param("user_id", preference.getUserId());
		net.showProgress(false);
		net.upload(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					showToast("图片上传成功!");
					// The new avatar URL comes back in "data". The preference is committed before
					// syncChatInfor because that method reads preference.head.
					String headUrl = result.get("data");
					if (!TextUtils.isEmpty(headUrl)) {
						preference.setHead(headUrl);
						preference.commit();
						syncChatInfor();
					}
					// The event fires and the profile reloads even when no URL was returned.
					Ioc.get(EventBus.class).fireEvent("changeUserHead");
					loadUserInfo();
				} else {
					showToast(result.msg());
				}
			}
		});
	}
	
	/**
	 * Pushes the stored head URL to the chat-group service as icon_url; the reply is ignored.
	 */
	private void syncChatInfor(){
		Net net = Net.url("https://app.example/mag/easemob/ChatGroups/updateUserInfo");
		net.param("icon_url", preference.head);
		net.get(new Task() {
			@Override
			public void onResult(Object result) {
				
			}
		});
	}


}
