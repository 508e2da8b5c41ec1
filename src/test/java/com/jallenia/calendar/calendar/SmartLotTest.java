/*
 * Exercises the lot-drawing screens end to end under Robolectric. A shadow accelerometer is
 * registered, simulated jolts trigger a draw, and the drawn number is checked against the lot read
 * from the asset database through SignHelper. The first test then follows the details and record
 * links by capturing each started intent and building the next activity from it. The second test
 * opens the details page for lot 7 and checks that the extra rows appear only after the cover is
 * dismissed.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.base.data.model.Sign;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.calendar.activity.SmartLotActivity;
import com.jallenia.calendar.ui.calendar.activity.SmartLotDetailsActivity;
import com.jallenia.calendar.ui.calendar.activity.SmartLotRecordActivity;
import com.jallenia.calendar.ui.calendar.adapter.SmartLotContentAdapter;
import com.jallenia.calendar.ui.calendar.adapter.SmartLotContentModel;
import com.jallenia.calendar.util.ChineseNumberKt;
import com.jallenia.calendar.util.helper.SignHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** 黄大仙灵签: a shake draws a lot from the asset database, the record list, the details page. */
@RunWith(RobolectricTestRunner.class)
public class SmartLotTest {

    /** Runs the main looper (and its delays) until [done] holds, at most about 10 s. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round. Each round sleeps 20 ms for background work
        // and advances the main looper clock by 100 ms, so 200 rounds let delayed posts of up to
        // about 20 s of looper time run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static Sign lot(int id) throws InterruptedException {
        // queryDateById is a suspend call run to completion and the first match is used. An id
        // with no row makes get(0) throw.
        List<Sign> signs = (List<Sign>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> SignHelper.INSTANCE.queryDateById(id, cont));
        return signs.get(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void shakeDrawsALotAndTheRecordListOpensItsDetails() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the activity is built, so the sensor already exists
        // when the screen starts.
        shadowSensors.addSensor(accelerometer);
        ActivityController<SmartLotActivity> controller = Robolectric.buildActivity(SmartLotActivity.class).setup();
        SmartLotActivity draw = controller.get();
        View screen = draw.getWindow().getDecorView();

        // a jolt over 16 m/s² on one axis: none while the screen is in the background
        SensorEvent jolt = SensorEventBuilder.newBuilder(accelerometer, new float[]{2f, 20f, 9.8f}).build();
        controller.pause();
        shadowSensors.sendSensorEventToListeners(jolt);
        // While paused, the jolt is ignored and the shake image stays enabled.
        assertTrue(screen.findViewById(R.id.iv_shake).isEnabled());
        controller.resume();
        shadowSensors.sendSensorEventToListeners(jolt);
        // After resume, the same jolt starts a draw and disables the shake image.
        assertFalse(screen.findViewById(R.id.iv_shake).isEnabled());
        until(() -> screen.findViewById(R.id.ll_lot_result).getVisibility() == View.VISIBLE);

        // mViewModel is read directly, and the drawn number must lie between 1 and 100.
        int number = draw.mViewModel.getLotNumber();
        assertTrue(number >= 1 && number <= 100);
        Sign sign = lot(number);
        // The shown 吉凶 text must match the database row for the drawn number.
        assertEquals(sign.getJixiong(), text(screen, R.id.tv_jixiong));

        // 查看详情 opens that lot
        screen.findViewById(R.id.tv_details).performClick();
        // The details link passes the drawn number as the Id extra.
        assertEquals(number, shadowOf(draw).getNextStartedActivity().getIntExtra("Id", -1));
        // 再摇一次: ready again
        screen.findViewById(R.id.tv_shake_again).performClick();
        assertTrue(screen.findViewById(R.id.iv_shake).isEnabled());
        // Shaking again hides the result panel as INVISIBLE, so it keeps its space.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cl_lot_panel).getVisibility());

        // the record list shows the draw; a row opens its details
        screen.findViewById(R.id.tv_record).performClick();
        Intent toRecords = shadowOf(draw).getNextStartedActivity();
        // The record screen is built from the intent the record link started.
        SmartLotRecordActivity records = Robolectric.buildActivity(SmartLotRecordActivity.class, toRecords).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_record);
        // newest first
        until(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // Row 0 is the draw just made. Its title spells the number in Chinese numerals, so 7 gives
        // 【第七签】.
        assertEquals("【第" + ChineseNumberKt.toChineseNumber(number) + "签】", text(row, R.id.index_view));
        assertEquals(sign.getJixiong(), text(row, R.id.qian_view));
        row.performClick();
        // Clicking the row starts the details activity for that same number.
        Intent toDetails = shadowOf(records).getNextStartedActivity();
        assertEquals(SmartLotDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        assertEquals(number, toDetails.getIntExtra("Id", -1));
    }

    @Test
    public void detailsShowTheLotMaskedUntilAsked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartLotDetailsActivity.class).putExtra("Id", 7);
        SmartLotDetailsActivity details = Robolectric.buildActivity(SmartLotDetailsActivity.class, intent).setup().get();
        View screen = details.getWindow().getDecorView();
        RecyclerView content = screen.findViewById(R.id.rv_content);
        // The content list fills asynchronously, so the test waits for its first rows.
        until(() -> content.getAdapter().getItemCount() > 0);
        Sign sign = lot(7);
        assertEquals("【第七签】", text(screen, R.id.tv_index));
        assertEquals(sign.getJixiong(), text(screen, R.id.tv_qian));
        // The date line must contain 农历.
        assertTrue(text(screen, R.id.tv_date).contains("农历"));
        // 签题, 签诗, 解签诗 only
        assertEquals(3, content.getAdapter().getItemCount());

        screen.findViewById(R.id.tv_show_details).performClick();
        // Asking for details removes the cover at once, as GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_cover).getVisibility());
        // More than five rows must be present once the full content loads.
        until(() -> content.getAdapter().getItemCount() > 5);
        List<SmartLotContentModel> rows = ((SmartLotContentAdapter) content.getAdapter()).getData();
        // Row 3 is 仙机, directly after the three rows shown under the cover. The last row is 签题典故.
        assertEquals("仙机", rows.get(3).getTitle());
        assertEquals(sign.getXianji(), rows.get(3).getContent());
        assertEquals("签题典故", rows.get(rows.size() - 1).getTitle());
        assertEquals(sign.getJieshuo(), rows.get(rows.size() - 1).getContent());
    }
}
