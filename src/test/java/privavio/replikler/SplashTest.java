/*
 * Checks the splash screen's path when no ad is shown. Nothing may start right after setup. Once
 * the main looper is advanced two seconds, the menu activity must have started and the splash must
 * be finishing.
 */
package privavio.replikler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void withNoAdTheMenuOpensAfterTwoSeconds() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // idleFor advances the looper clock by two seconds and runs every task due within that
        // time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(MenuSayfasi.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The menu takes the splash's place, so back does not return to it.
        assertTrue(splash.isFinishing());
    }
}
