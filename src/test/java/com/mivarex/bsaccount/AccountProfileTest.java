/*
 * Edits a signed-in user's profile and confirms each change by waiting on the server's user
 * record, not on the UI. signIn logs in through the repository and stores the token. The login
 * result is then passed to ProfileInitActivity, whose permission prompt a back step dismisses
 * before any edit. Later steps visit UserInformationActivity's personal information rows and
 * dialogs, and feed small PNGs written to temp files to the gallery and camera pickers through
 * Host "pick" steps. The pictures are 8 and 16 px wide so that the served avatar can be matched to
 * the picture chosen.
 */
package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.data.PwdLoginReq;
import com.mivarex.bsaccount.data.ServerResponse;
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.ui.HeadPortraitActivity;
import com.mivarex.bsaccount.ui.ProfileInitActivity;
import com.mivarex.bsaccount.ui.UserInformationActivity;
import com.mivarex.bsaccount.utils.PwdUtils;
import com.mivarex.flutter_toolbox.Host;
import hosts.AccountApiServer;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Editing the profile: name (a taken one refused), gender, birthday, avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
  private static final String PHONE = "13400000006";
  private Host host;
  private AccountApiServer server;
  private BSAccountRepository repository;

  @Before
  public void setUp() throws Exception {
    server = AccountApiServer.running();
    Application app = RuntimeEnvironment.getApplication();
    host = new Host();
    host.start();
    AccountTestState.freshAccountManager();
    repository = Injection.INSTANCE.provideAccountRepository(app);
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
    AccountTestState.reset();
  }

  private LoginResult signIn() {
    server.addUser(PHONE, "secret123");
    ServerResponse<LoginResult> r =
        repository.loginByPwd(new PwdLoginReq(PwdUtils.INSTANCE.getPwdMD5("secret123"), 86, PHONE)).blockingFirst();
    assertEquals(0, r.getCode());
    repository.storeAccessToken(r.getData());
    return r.getData();
  }

  @Test
  public void nameGenderBirthdayAndAvatarAreSaved() throws Exception {
    LoginResult login = signIn();
    server.addUser("13400000099", null).nickname = "Taken";
    // The login result goes in as an extra for the profile page to start from.
    host.open(new Intent(host.app(), ProfileInitActivity.class).putExtra(ProfileInitActivity.EXTRA_KEY_PROFILE_RESP, login));
    Activity screen = host.top();
    assertTrue(String.valueOf(screen), screen instanceof ProfileInitActivity);
    // its permission prompt covers the page till the user leaves it
    host.step("back");
    AccountApiServer.User me = server.user(PHONE);
    // The starting nickname is kept so the test can show that a taken name is never saved.
    String before = me.nickname;
    // No refusal is shown before any name is typed.
    assertNull(host.find("tv_check_name"));

    ((EditText) host.find("et_name")).setText("Taken");
    TextView check = screen.findViewById(R.id.tv_check_name);
    host.waitUntil(() -> check.getVisibility() == View.VISIBLE, 15000);
    assertEquals(host.app().getString(R.string.check_name), check.getText().toString());
    assertEquals(before, me.nickname);

    ((EditText) host.find("et_name")).setText("Tester");
    host.waitUntil(() -> "Tester".equals(me.nickname), 15000);
    assertEquals("Tester", me.nickname);

    host.click("rb_woman");
    // Choosing woman must save gender 2.
    host.waitUntil(() -> me.gender == 2, 15000);
    assertEquals(2, me.gender);

    host.click("tv_birthday");
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months count from zero, so (1990, 4, 20) is 20 May 1990, which is read back as
    // "1990-05-20".
    picker.updateDate(1990, 4, 20);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    host.waitUntil(() -> me.birthday != 0, 15000);
    assertEquals("1990-05-20", new SimpleDateFormat("yyyy-MM-dd").format(new Date(me.birthday)));

    // the user picks a picture of theirs in the gallery, and the crop keeps it whole
    host.click("iv_user_avatar");
    Activity portrait = host.top();
    assertTrue(String.valueOf(portrait), portrait instanceof HeadPortraitActivity);
    host.click("rb_album");
    // the gallery covers the avatar screen: a tap there is out of reach
    assertTrue(host.click("container 50% 10%").startsWith("out of reach: container"));
    assertEquals(portrait, host.top());
    File picture = File.createTempFile("avatar", ".png");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The first pick answers the gallery request (ACTION_PICK).
    assertTrue(host.step("pick " + picture).contains(Intent.ACTION_PICK));
    String crop = host.step("pick " + picture);
    // The crop request may not be open yet, so the pick is retried up to 100 times, 100 ms apart,
    // about 10 s in all.
    for (int i = 0; i < 100 && crop.equals("no picker open"); i++) {
      host.step("wait 100");
      crop = host.step("pick " + picture);
    }
    assertTrue(crop, crop.contains("com.android.camera.action.CROP"));
    host.waitUntil(() -> !me.avatar.isEmpty(), 15000);
    // The saved avatar address includes "/avatar/" followed by the user's uid.
    assertTrue(me.avatar, me.avatar.contains("/avatar/" + me.uid));
    // its address serves the picture
    assertEquals(8, javax.imageio.ImageIO.read(new java.net.URL(me.avatar)).getWidth());

    // the account page's personal information shows its rows, no dialog's views and no error page
    host.open(new Intent(host.app(), UserInformationActivity.class));
    // Back dismisses this page's prompt too.
    host.step("back");
    host.click("fl_personal_info");
    String page = host.screen();
    // The page must show the gender row and none of the ids that belong to the name dialog, the
    // confirm dialog or the error page.
    assertTrue(page, page.contains("#fl_gender") && !page.contains("#tv_check_name") && !page.contains("#tv_confirm")
        && !page.contains("#btn_cancel") && !page.contains("#btn_retry") && !page.contains("#tv_error_tip"));
    // each row reads its label beside its value
    int[] labels = {R.string.birthday, R.string.gender, R.string.nickname, R.string.avatar, R.string.my_address};
    String[] values = {"tv_detail_birthday", "tv_detail_gender", "tv_nickname_detail", "iv_user_avatar", "tv_detail_city"};
    for (int i = 0; i < labels.length; i++) {
      // The pattern needs the quoted label followed by a new line, two spaces, a view class and
      // the value's id. For example, the birthday label must be directly followed by "  TextView
      // #tv_detail_birthday".
      String row = "\"" + host.app().getString(labels[i]) + "\"\n  \\S+ #" + values[i] + "\\b";
      assertTrue(row + " in " + page, java.util.regex.Pattern.compile(row).matcher(page).find());
    }
    // it sets the gender back by its dialog, whose one Confirm saves
    host.click("fl_gender");
    host.click("rb_man");
    String dialog = host.screen();
    // Splitting with limit -1 yields exactly 2 parts only when "Confirm" appears once on the
    // screen.
    assertEquals(dialog, 2, dialog.split("\"Confirm\"", -1).length);
    host.click("Confirm");
    // Choosing man must save gender 1.
    host.waitUntil(() -> me.gender == 1, 15000);
    assertEquals(1, me.gender);
    // the name dialog opens with no standing refusal, and its Cancel closes it
    host.click("fl_nickname");
    assertNull(host.find("tv_check_name"));
    host.click("Cancel");
    assertNull(host.find("et_name"));
    // here the user takes a photo with the camera for the avatar, and the crop keeps it
    String album = me.avatar;
    File photo = File.createTempFile("photo", ".png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // with the camera open, result answers no permission request, and back leaves the camera:
    // the cancelled camera closes the avatar screen
    Activity info = host.top();
    host.click("iv_user_avatar");
    host.click("rb_photo");
    assertEquals("no request for a result to another app", host.step("result 0 {}"));
    Activity camera = host.top();
    assertTrue(host.click("container").startsWith("out of reach: container"));
    assertEquals(camera, host.top());
    host.step("back");
    // After back has left the camera, no picker is open and the avatar screen has closed back to
    // the information page.
    assertEquals("no picker open", host.step("pick " + photo));
    assertEquals(info, host.top());
    host.click("iv_user_avatar");
    host.click("rb_photo");
    // On the second try the pick answers the camera capture first and then the crop.
    assertTrue(host.step("pick " + photo).contains("android.media.action.IMAGE_CAPTURE"));
    assertTrue(host.step("pick " + photo).contains("com.android.camera.action.CROP"));
    host.waitUntil(() -> !me.avatar.equals(album), 15000);
    // A width of 16 shows that the served avatar is the camera photo, not the 8 px gallery
    // picture.
    assertEquals(16, javax.imageio.ImageIO.read(new java.net.URL(me.avatar)).getWidth());
  }

  @Test
  public void doneAfterATurnSavesTheFormAndCloses() throws Exception {
    LoginResult login = signIn();
    host.open(new Intent(host.app(), ProfileInitActivity.class).putExtra(ProfileInitActivity.EXTRA_KEY_PROFILE_RESP, login));
    host.step("back");
    AccountApiServer.User me = server.user(PHONE);
    host.step("type et_name Tester");
    host.waitUntil(() -> "Tester".equals(me.nickname), 15000);
    host.click("rb_woman");
    // the page made anew checks its restored name: the user's own is not taken for them
    host.step("rotate landscape");
    // The page rebuilt after rotation shows its prompt again, so another back is needed.
    host.step("back");
    host.click("tv_birthday");
    // OK accepts the date the picker opens with, and any accepted date saves a non-zero birthday.
    host.click("OK");
    host.waitUntil(() -> me.birthday != 0, 15000);
    host.click("btn_finish");
    // The finish button must close ProfileInitActivity, with the name and gender already saved.
    host.waitUntil(() -> !(host.top() instanceof ProfileInitActivity), 15000);
    assertTrue(host.screen(), !(host.top() instanceof ProfileInitActivity));
    assertEquals("Tester", me.nickname);
    assertEquals(2, me.gender);
  }

  @Test
  public void oneGenderIsTickedAtATime() throws Exception {
    LoginResult login = signIn();
    host.open(new Intent(host.app(), ProfileInitActivity.class).putExtra(ProfileInitActivity.EXTRA_KEY_PROFILE_RESP, login));
    host.step("back");
    host.click("rb_man");
    host.click("rb_woman");
    // Ticking woman after man must untick man, and gender 2 is what reaches the server.
    assertEquals("Male ticked", false, ((RadioButton) host.find("rb_man")).isChecked());
    assertTrue(((RadioButton) host.find("rb_woman")).isChecked());
    AccountApiServer.User me = server.user(PHONE);
    host.waitUntil(() -> me.gender == 2, 15000);
    assertEquals(2, me.gender);
  }
}
