/*
 * Checks the menu under Robolectric: each of the three buttons, when clicked, must start the quote
 * pager activity and leave the static mode field set to that button's mode string. The buttons and
 * modes arrays are parallel and matched by index.
 */
package privavio.replikler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSayfasiTest {

    @Test
    public void eachButtonOpensThePagerInItsMode() {
        MenuSayfasi menu = Robolectric.setupActivity(MenuSayfasi.class);
        int[] buttons = {R.id.rastgele, R.id.replikler, R.id.favoriler};
        String[] modes = {"RASTGELE", "REPLİKLER", "FAVORİLER"};
        for (int i = 0; i < buttons.length; i++) {
            // All clicks go to one menu, and getNextStartedActivity removes the oldest started
            // intent, so each check reads the intent from the click just made.
            menu.findViewById(buttons[i]).performClick();
            assertEquals(Replikler.class.getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            assertEquals(modes[i], Replikler.kategori_ismi);
        }
    }
}
