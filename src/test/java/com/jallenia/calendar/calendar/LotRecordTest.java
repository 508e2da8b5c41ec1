/*
 * Checks that LocalRepository records each lot draw. The Kotlin suspend functions are called from
 * Java through runBlocking, with the continuation as the last argument, so each call finishes
 * before the next line runs. Rows left in the same database by earlier tests are allowed for by
 * counting records before and after.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallenia.base.data.model.Sign;
import com.jallenia.calendar.data.LocalRepository;
import com.jallenia.calendar.data.db.entity.SmartLotRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LotRecordTest {

    @Before
    public void setUp() {
        CalendarTestSupport.initApp();
    }

    /** A draw's record is written and read back under the same names; drawing the same lot again adds a row. */
    @Test
    @SuppressWarnings("unchecked")
    public void repeatDrawsAreEachRecorded() throws Exception {
        Sign sign = new Sign();
        sign.setId(7);
        // Only id and jixiong are set. The record's title is checked as 【第七签】 for number 7.
        sign.setJixiong("中平签");
        // Taken before the inserts, so each record's add time can be shown to come from this run.
        long before = System.currentTimeMillis();
        int earlier = records().size();
        for (int i = 0; i < 2; i++) {
            // Two inserts of the same lot: each must add its own row rather than replace the
            // first.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> LocalRepository.INSTANCE.insertSmartLotRecord(7, sign, cont));
        }

        List<SmartLotRecord> records = records();

        // newest first
        assertEquals(earlier + 2, records.size());
        // The first two rows are the new ones only because the list is newest first.
        for (SmartLotRecord record : records.subList(0, 2)) {
            assertEquals(7, record.getSmartLotNum());
            assertEquals("【第七签】", record.getSmartLotTitle());
            assertEquals("中平签", record.getSmartLotLevel());
            assertTrue(record.getSmartLotAddTime() >= before);
        }
        // The first row must have the larger id, which fits newest-first order.
        assertTrue(records.get(0).getId() > records.get(1).getId());
    }

    @SuppressWarnings("unchecked")
    private static List<SmartLotRecord> records() throws InterruptedException {
        // The cast is unchecked because runBlocking returns Object when called from Java.
        return (List<SmartLotRecord>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> LocalRepository.INSTANCE.getSmartLotRecords(cont));
    }
}
