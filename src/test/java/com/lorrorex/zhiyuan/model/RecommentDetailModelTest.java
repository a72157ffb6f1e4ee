/*
 * The test registers itself on the default EventBus and seeds SignInUser with a score of 600,
 * subject 2 and the province 北京. It then asks RecommentDetailModel to load under the key
 * "summary-600" and pumps the main looper until a LoadDataCompletedEvent arrives. Finally it
 * checks that event's key and type and the risk counts of the RecommentBrief the model stored
 * under that key.
 */
package com.lorrorex.zhiyuan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.contact.RecommentBrief;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** A model loads its data through GsonRequest from the stub server and posts its completed event under its key. */
@RunWith(RobolectricTestRunner.class)
public class RecommentDetailModelTest {

    /**
     * Every completed event delivered during the test, in arrival order. The polling loop and the
     * assertions read it.
     */
    private final List<LoadDataCompletedEvent> completed = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
        // Registered before each test and unregistered after it, so that the shared default bus
        // stops delivering to an instance whose test is over.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 finds this handler by its onEvent name and its parameter type.
     */
    public void onEvent(LoadDataCompletedEvent event) {
        completed.add(event);
    }

    @Test
    public void summaryCountsTheProvincesCollegesByRiskForTheUsersScore() throws Exception {
        SignInUser.getInstance().setUserScore(600);
        SignInUser.getInstance().setUserSubject(2);
        SignInUser.getInstance().setUserProvince("北京");

        RecommentDetailModel.getInstance().loadData("summary-600", false);
        // Up to 200 rounds of 10 ms of looper time plus 25 ms of real sleep, which means at least
        // 5 s before the size check fails.
        for (int i = 0; i < 200 && completed.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }

        // Exactly one event shows that the load completed once, under the requested key, as a
        // Refresh.
        assertEquals(1, completed.size());
        assertEquals("summary-600", completed.get(0).getEventKey());
        assertEquals(LoadDataType.Refresh, completed.get(0).getType());
        RecommentBrief brief = RecommentDetailModel.getInstance().getData("summary-600");
        // Beijing's science lines in the sample data: 685, 690, 630 above 600; 600 within 20; 550, 480 below
        assertEquals(3, brief.high_risk_count);
        assertEquals(1, brief.mid_risk_count);
        assertEquals(2, brief.low_risk_count);
        assertTrue(brief.isSeccuss());
    }
}
