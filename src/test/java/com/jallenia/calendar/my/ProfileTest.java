/*
 * Robolectric tests of the profile-editing screens, driven through helpers inherited from
 * AccountTestBase. Each test starts an activity, waits until its list or text reaches an expected
 * state, acts by clicking rows, buttons or dialog buttons, and then checks the intents started,
 * the toasts shown or the values in the profile rows. The city-choice flow is followed across
 * screens by taking each started intent and starting the activity it names, so the profile
 * activity started first sees the final choice. Row values are read straight from
 * EditProfileAdapter data by row type.
 */
package com.jallenia.calendar.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jallenia.base.data.model.Place;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivityBindPhoneBinding;
import com.jallenia.calendar.databinding.ActivityChooseCityBinding;
import com.jallenia.calendar.databinding.ActivityNormalCityBinding;
import com.jallenia.calendar.databinding.ActivityChangePhoneBinding;
import com.jallenia.calendar.databinding.ActivityEditProfileBinding;
import com.jallenia.calendar.databinding.ActivityIndividualityBinding;
import com.jallenia.calendar.databinding.ActivityLoginPasswordBinding;
import com.jallenia.calendar.databinding.ActivityNicknameBinding;
import com.jallenia.calendar.ui.my.activity.BindPhoneActivity;
import com.jallenia.calendar.ui.my.activity.ChangePhoneActivity;
import com.jallenia.calendar.ui.my.activity.ChooseCityActivity;
import com.jallenia.calendar.ui.my.activity.ChooseCityEvent;
import com.jallenia.calendar.ui.my.activity.EditProfileActivity;
import com.jallenia.calendar.ui.my.activity.IndividualityActivity;
import com.jallenia.calendar.ui.my.activity.LoginPasswordActivity;
import com.jallenia.calendar.ui.my.activity.NicknameActivity;
import com.jallenia.calendar.ui.my.activity.NormalCityActivity;
import com.jallenia.calendar.ui.my.activity.RealNameActivity;
import com.jallenia.calendar.ui.my.adapter.ChooseCityChildAdapter;
import com.jallenia.calendar.ui.my.adapter.EditProfileAdapter;
import com.jallenia.calendar.ui.my.adapter.EditProfileModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {

    /**
     * Advances the main looper's simulated clock by 600 ms and runs whatever comes due, clearing
     * the 500 ms window with a margin; it is only needed between two starts of the same screen.
     */
    private static void pause() {
        // the app refuses a second start of the same screen within 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Returns the value of the first profile row whose type matches, or null when no row has that
     * type; the tests pass the same number they click as the row position, e.g. 4 for residence
     * and 5 for birthplace.
     */
    private static String value(ActivityEditProfileBinding b, int type) {
        // The cast assumes the list is backed by EditProfileAdapter; reading its data avoids
        // depending on how each row's view lays out the value.
        for (EditProfileModel m : ((EditProfileAdapter) b.rvList.getAdapter()).getData()) {
            if (m.getType() == type) return m.getValue();
        }
        return null;
    }

    /**
     * Rows 4 and 5 both open ChooseCityActivity and differ only in the "Type" extra, so those two
     * checks take the whole intent rather than just the class name.
     */
    @Test
    public void profileRowsOpenTheirScreens() {
        ActivityEditProfileBinding b = start(EditProfileActivity.class).getMDataBinding();
        // The ten rows appear asynchronously; clicking before they exist would click nothing.
        waitUntil(() -> b.rvList.getAdapter().getItemCount() == 10);
        clickItem(b.rvList, 0);
        assertEquals(NicknameActivity.class.getName(), nextStarted());
        clickItem(b.rvList, 1);
        assertEquals(RealNameActivity.class.getName(), nextStarted());
        clickItem(b.rvList, 4);
        Intent residence = nextIntent();
        assertEquals(ChooseCityActivity.class.getName(), residence.getComponent().getClassName());
        assertEquals(ChooseCityEvent.TYPE_RESIDENCE, residence.getIntExtra("Type", -1));
        // Row 5 starts the same screen as row 4, which the app would refuse inside its window; the
        // other consecutive clicks open different screens and need no pause.
        pause();
        clickItem(b.rvList, 5);
        assertEquals(ChooseCityEvent.TYPE_BIRTH, nextIntent().getIntExtra("Type", -1));
        clickItem(b.rvList, 6);
        assertEquals(IndividualityActivity.class.getName(), nextStarted());
        clickItem(b.rvList, 7);
        assertEquals(ChangePhoneActivity.class.getName(), nextStarted());
        clickItem(b.rvList, 9);
        assertEquals(LoginPasswordActivity.class.getName(), nextStarted());
    }

    /** A recreated profile screen (rotation) lists its ten rows once. */
    @Test
    public void recreatedProfileListsItsRowsOnce() {
        // Built through a controller rather than start so the same activity can be recreated as on
        // rotation.
        ActivityController<EditProfileActivity> controller = Robolectric.buildActivity(EditProfileActivity.class).setup();
        waitUntil(() -> controller.get().getMDataBinding().rvList.getAdapter().getItemCount() == 10);
        controller.recreate();
        // Waiting only for a non-empty list and then asserting exactly ten makes a doubled list
        // (20 rows) fail the assert instead of timing out the wait.
        waitUntil(() -> controller.get().getMDataBinding().rvList.getAdapter().getItemCount() > 0);
        assertEquals(10, controller.get().getMDataBinding().rvList.getAdapter().getItemCount());
    }

    @Test
    public void sexPickerAndChosenCitiesFillTheirRows() {
        ActivityEditProfileBinding b = start(EditProfileActivity.class).getMDataBinding();
        waitUntil(() -> b.rvList.getAdapter().getItemCount() == 10);
        // Row 3 opens a picker dialog; confirming without changing the selection is expected to
        // store the female value in that row.
        clickItem(b.rvList, 3);
        clickInDialog("确定");
        assertEquals("女", value(b, 3));

        // A hand-built place posted as the birth choice, bypassing the chooser screens, checks
        // that the profile reacts to the event alone.
        Place place = new Place();
        place.setName("海淀区");
        place.setLevel("3");
        EventBus.getDefault().post(new ChooseCityEvent(ChooseCityEvent.TYPE_BIRTH, place));
        // Runs any main-looper work the post queued before the rows are read.
        idle();
        assertEquals("海淀区", value(b, 5));
        // The residence row keeps its placeholder, so an event of TYPE_BIRTH fills row 5 only.
        assertEquals("请选择", value(b, 4));
    }

    /**
     * Clicks the first row of the city list and returns the nested city_recycler list inside that
     * row's view; it clicks on every call, including each poll inside waitUntil.
     */
    private static RecyclerView places(ActivityChooseCityBinding c) {
        clickItem(c.rvCity, 0);
        return c.rvCity.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.city_recycler);
    }

    /**
     * Linear search by exact name, returning -1 when absent, so callers wait until it is
     * non-negative before clicking; calling name.equals keeps a place with a null name from
     * throwing.
     */
    private static int indexOf(RecyclerView list, String name) {
        List<Place> data = ((ChooseCityChildAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (name.equals(data.get(i).getName())) return i;
        return -1;
    }

    /**
     * Follows a full birthplace choice across screens: the province click leads to a
     * NormalCityActivity for the city, that one to another for the district, and the last click
     * starts EditProfileActivity again.
     */
    @Test
    public void birthplaceIsChosenProvinceCityDistrict() {
        ActivityEditProfileBinding profile = start(EditProfileActivity.class).getMDataBinding();
        waitUntil(() -> profile.rvList.getAdapter().getItemCount() == 10);

        // The "Type" extra carries TYPE_BIRTH as the profile row would, so the final choice lands
        // in row 5.
        Intent chooser = new Intent(app, ChooseCityActivity.class).putExtra("Type", ChooseCityEvent.TYPE_BIRTH);
        ActivityChooseCityBinding c = start(ChooseCityActivity.class, chooser).getMDataBinding();
        // Waits for the chooser to show a single top row whose nested list already holds the
        // province.
        waitUntil(() -> c.rvCity.getAdapter().getItemCount() == 1 && indexOf(places(c), "北京市") >= 0);
        RecyclerView provinces = places(c);
        clickItem(provinces, indexOf(provinces, "北京市"));

        Intent next = nextIntent();
        // Each round starts the screen named by the previous click's intent, with that intent so
        // its extras carry over, then clicks the wanted name and keeps the next intent.
        for (String name : new String[] {"北京市", "海淀区"}) {
            assertEquals(NormalCityActivity.class.getName(), next.getComponent().getClassName());
            ActivityNormalCityBinding n = start(NormalCityActivity.class, next).getMDataBinding();
            // The lambda captures this round's name, so it sees the current entry even though next
            // keeps changing.
            waitUntil(() -> indexOf(n.recyclerView, name) >= 0);
            clickItem(n.recyclerView, indexOf(n.recyclerView, name));
            next = nextIntent();
        }
        // After the district the flow returns to the profile; the instance started first is the
        // one read below.
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("海淀区", value(profile, 5));
    }

    /**
     * Without a "Type" extra the chooser is expected to fill the residence row (4), and typing a
     * search term makes the nested list show matching places.
     */
    @Test
    public void searchedDistrictBecomesTheResidence() {
        ActivityEditProfileBinding profile = start(EditProfileActivity.class).getMDataBinding();
        waitUntil(() -> profile.rvList.getAdapter().getItemCount() == 10);
        ChooseCityActivity activity = start(ChooseCityActivity.class);
        ActivityChooseCityBinding c = activity.getMDataBinding();
        c.etContent.setText("海淀");
        waitUntil(() -> indexOf(places(c), "海淀区") >= 0);
        clickItem(places(c), indexOf(places(c), "海淀区"));
        // Picking a match must close the chooser at once, with no NormalCityActivity step in
        // between.
        assertTrue(activity.isFinishing());
        assertEquals("海淀区", value(profile, 4));
    }

    /**
     * An empty nickname is refused with a toast before any dialog; a filled one asks for
     * confirmation, then saves and closes.
     */
    @Test
    public void nicknameIsConfirmedThenTheScreenCloses() {
        NicknameActivity activity = start(NicknameActivity.class);
        ActivityNicknameBinding b = activity.getMDataBinding();
        b.btnSave.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        b.etName.setText("小明");
        b.btnSave.performClick();
        // The save waits on this confirmation; without the click the activity never finishes and
        // waitUntil fails.
        clickInDialog("确认");
        waitUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Saving a signature needs no confirmation dialog, unlike the nickname.
     */
    @Test
    public void signatureIsSavedThenTheScreenCloses() {
        IndividualityActivity activity = start(IndividualityActivity.class);
        ActivityIndividualityBinding b = activity.getMDataBinding();
        b.etContent.setText("今天也要开心");
        b.btnSave.performClick();
        waitUntil(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePhoneLeadsToBindPhoneWithItsCountdown() {
        ActivityChangePhoneBinding c = start(ChangePhoneActivity.class).getMDataBinding();
        // The masked number is filled asynchronously from the account data, so the test waits for
        // it before pressing change.
        waitUntil(() -> c.tvPhone.getText().toString().endsWith("180****9999"));
        c.btnChange.performClick();
        assertEquals(BindPhoneActivity.class.getName(), nextStarted());

        ActivityBindPhoneBinding b = start(BindPhoneActivity.class).getMDataBinding();
        // Ten digits are rejected locally with a toast; the eleven-digit number below then passes
        // and starts the countdown.
        b.etPhone.setText("1380013800");
        b.tvSendCode.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        b.etPhone.setText("13800138000");
        b.tvSendCode.performClick();
        // The countdown label starts at 60s and the button stops taking clicks while it runs.
        waitUntil(() -> "60s".contentEquals(b.tvSendCode.getText()));
        assertFalse(b.tvSendCode.isClickable());
        // 61 simulated seconds run the whole 60-second countdown plus a second's margin, after
        // which the label and clickability come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", b.tvSendCode.getText().toString());
        assertTrue(b.tvSendCode.isClickable());
        b.etCode.setText("123456");
        b.btnBind.performClick();
        // Binding also asks for confirmation, and its success toast arrives asynchronously, hence
        // waiting on the toast rather than asserting it at once.
        clickInDialog("确认");
        waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginPasswordNeedsTwoEqualValidEntries() {
        LoginPasswordActivity activity = start(LoginPasswordActivity.class);
        ActivityLoginPasswordBinding b = activity.getMDataBinding();
        // Three characters fall below the 6–16 range, so the length check fires before the two
        // entries are compared.
        b.etPassword.setText("abc");
        b.btnSave.performClick();
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        b.etPassword.setText("abc12345");
        // Two valid 8-character entries differing only in the last character trigger the mismatch
        // toast.
        b.etConfirm.setText("abc12346");
        b.btnSave.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        b.etConfirm.setText("abc12345");
        b.btnSave.performClick();
        waitUntil(activity::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
