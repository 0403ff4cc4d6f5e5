/*
 * Robolectric creates and starts the application before the test runs, so the test only checks
 * what start-up left behind: the static instance, which is also the app context, a location
 * service, an initialised Fresco and a non-empty JPush registration ID.
 */
package cn.dravaria.tfks.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {
    @Test
    public void startUpRunsTheServices() {
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.getInstance);
        assertSame(AppApplication.getInstance, AppApplication.getAppContext());
        assertNotNull(AppApplication.getInstance.locationService);
        assertTrue(Fresco.hasBeenInitialized());
        // A non-empty registration ID shows that JPush started under the test host.
        assertFalse(JPushInterface.getRegistrationID(AppApplication.getInstance).isEmpty());
    }
}
