/*
 * Checks Social's reply routing. Before any callback is set, UnitySendMessage logs under tag Unity
 * to TJSDK.OnShareResult. After setCallBack on a new instance, replies go to Obj.Fn, so the target
 * is shared by all instances.
 */
package com.aldalio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @Test
    public void theReplyGoesToTheDefaultTargetThenToTheOneSetOnAnyInstance() {
        Social.UnitySendMessage("first");
        new Social().setCallBack("Obj", "Fn");
        Social.UnitySendMessage("second");
        assertEquals("UnitySendMessage TJSDK.OnShareResult: first", ShadowLog.getLogsForTag("Unity").get(0).msg);
        assertEquals("UnitySendMessage Obj.Fn: second", ShadowLog.getLogsForTag("Unity").get(1).msg);
    }
}
