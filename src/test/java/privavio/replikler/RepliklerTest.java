/*
 * Tests the quote pager as the menu launches it, in browse, random and favourites modes. The
 * helper ac starts each run by clicking a menu button, because the mode lives in a static field
 * that the click sets. The other helpers read a page's text, image resource, saved preference or
 * shared text. Favourites persist in default SharedPreferences as two parallel JSON-style string
 * arrays: favori holds quotes and pozisyon holds image ids. Several tests inspect these arrays
 * directly.
 */
package privavio.replikler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Each job runs through Replikler as the menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class RepliklerTest {

    /**
     * The activity under test; each ac call replaces it with a fresh one.
     */
    private Replikler replikler;

    /** Taps a menu button and starts the Replikler that it asks for. */
    private void ac(int button) {
        MenuSayfasi menu = Robolectric.setupActivity(MenuSayfasi.class);
        menu.findViewById(button).performClick();
        // Building from the menu's started intent gives the activity exactly what the menu sent,
        // and setup carries it through create, start and resume.
        replikler = Robolectric.buildActivity(Replikler.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // Runs the tasks queued on the main looper before the test reads any page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View sayfa(int position) {
        // Child order is the order in which the pager added its pages, which these tests treat as
        // page position.
        return ((ViewPager) replikler.findViewById(R.id.viewpager)).getChildAt(position);
    }

    private static String gosterilen(View sayfa) {
        // Joins the quote text and film name with a dot, the form the test expects entries of
        // Replikler.replikler to take.
        return ((TextView) sayfa.findViewById(R.id.tv)).getText() + "." + ((TextView) sayfa.findViewById(R.id.tv_filmadi)).getText();
    }

    private static int resim(View sayfa) {
        // Reads the resource id the image drawable was created from, so it can be compared with
        // the parallel image array.
        return shadowOf(((ImageView) sayfa.findViewById(R.id.iv_resim)).getDrawable()).getCreatedFromResId();
    }

    private String kayitli(String key) {
        // Null means the key was never saved.
        return PreferenceManager.getDefaultSharedPreferences(replikler).getString(key, null);
    }

    private String paylasilan(View sayfa) {
        sayfa.findViewById(R.id.paylas).performClick();
        // The share button must start a chooser that wraps an ACTION_SEND intent, and the shared
        // text is that inner intent's EXTRA_TEXT.
        Intent chooser = shadowOf(replikler).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void browseShowsEachEntryWithItsImageAndCounter() {
        ac(R.id.replikler);
        for (int i = 0; i < 2; i++) {
            assertEquals(Replikler.replikler[i], gosterilen(sayfa(i)));
            assertEquals(Replikler.replik_resimleri[i], resim(sayfa(i)));
            // The counter is position plus one over five, so page 0 shows "1 / 5".
            assertEquals((i + 1) + " / 5", ((TextView) sayfa(i).findViewById(R.id.sira)).getText().toString());
        }
    }

    @Test
    public void randomShowsAnEntryWithItsParallelImageAndSharesIt() {
        ac(R.id.rastgele);
        // The first page shows a random entry, and its index in the quote list must select the
        // same index in the image list.
        int shown = Arrays.asList(Replikler.replikler).indexOf(gosterilen(sayfa(0)));
        assertEquals(Replikler.replik_resimleri[shown], resim(sayfa(0)));
        // Rolls until the quote on screen is not the entry at the page's position.
        do {
            sayfa(0).findViewById(R.id.random).performClick();
            shown = Arrays.asList(Replikler.replikler).indexOf(gosterilen(sayfa(0)));
            assertEquals(Replikler.replik_resimleri[shown], resim(sayfa(0)));
        } while (shown == 0);
        // Sharing must send the rolled entry, not the entry at position 0.
        assertEquals(Replikler.replikler[shown], paylasilan(sayfa(0)));
    }

    @Test
    public void likeSavesBothListsAndUnlikeRemovesThem() {
        ac(R.id.replikler);
        sayfa(0).findViewById(R.id.star_button).performClick();
        assertEquals("Replik Favorilere Eklendi", ShadowToast.getTextOfLatestToast());
        // One like saves the quote to favori and its image id, as a string, to pozisyon.
        assertEquals("[\"" + Replikler.replikler[0] + "\"]", kayitli("favori"));
        assertEquals("[\"" + R.drawable.resim1 + "\"]", kayitli("pozisyon"));

        // Reopening the pager is expected to reload the saved arrays into the static aL_Favori
        // lists.
        ac(R.id.replikler);
        assertEquals(Collections.singletonList(Replikler.replikler[0]), Replikler.aL_Favori);
        assertEquals(Collections.singletonList(R.drawable.resim1 + ""), Replikler.aL_Favori_pozisyon);
        // A second tap unlikes, and both saved arrays become [].
        sayfa(0).findViewById(R.id.star_button).performClick();
        assertEquals("Replik Favorilerden Çıkarıldı", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", kayitli("favori"));
        assertEquals("[]", kayitli("pozisyon"));
    }

    @Test
    public void favouritesArePagesWithTheirImages() {
        ac(R.id.replikler);
        // Likes the second browse entry, so favourites mode should show exactly one page with that
        // text and resim2.
        sayfa(1).findViewById(R.id.star_button).performClick();

        ac(R.id.favoriler);
        assertEquals(1, ((ViewPager) replikler.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(Replikler.replikler[1], gosterilen(sayfa(0)));
        assertEquals(R.drawable.resim2, resim(sayfa(0)));
        // On a real favourite page the copy button stays visible, unlike on the empty placeholder.
        assertEquals(View.VISIBLE, sayfa(0).findViewById(R.id.copy).getVisibility());
    }

    @Test
    public void unlikeDropsTheImageIdAtTheQuotesOwnIndex() {
        // Saved favourites where the first and last share an image id, as quotes of one film would.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("favori", "[\"" + Replikler.replikler[0] + "\",\"" + Replikler.replikler[1] + "\",\"" + Replikler.replikler[2] + "\"]")
                .putString("pozisyon", "[\"" + R.drawable.resim1 + "\",\"" + R.drawable.resim2 + "\",\"" + R.drawable.resim1 + "\"]")
                .commit();
        ac(R.id.favoriler);
        // Unliking the third favourite must remove the id at index 2 and leave resim1, resim2.
        // Removing by value would drop the first resim1 instead and leave resim2, resim1.
        sayfa(2).findViewById(R.id.star_button).performClick();
        assertEquals("[\"" + R.drawable.resim1 + "\",\"" + R.drawable.resim2 + "\"]", kayitli("pozisyon"));
    }

    @Test
    public void withNoFavouritesThePlaceholderPageHidesItsControls() {
        // Robolectric starts each test with empty preferences, so favourites mode has nothing
        // saved here.
        ac(R.id.favoriler);
        // With no favourites, the single page shows the uyari image, and its counter, share, copy
        // and star controls are INVISIBLE.
        assertEquals(R.drawable.uyari, resim(sayfa(0)));
        for (int id : new int[]{R.id.sira, R.id.paylas, R.id.copy, R.id.star_button}) {
            assertEquals(View.INVISIBLE, sayfa(0).findViewById(id).getVisibility());
        }
    }

    @Test
    public void shareSendsTheEntry() {
        ac(R.id.replikler);
        // Page 1 is used, so the shared text must come from the tapped page rather than the first.
        assertEquals(Replikler.replikler[1], paylasilan(sayfa(1)));
    }

    @Test
    public void copyPutsTheEntryOnTheClipboard() {
        ac(R.id.replikler);
        sayfa(1).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) replikler.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the first item of the clipboard's primary clip.
        assertEquals(Replikler.replikler[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Replik Panoya Kopyalandı", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bounceStartsAtZeroAndSettlesAtOne() {
        MyBounceInterpolator bounce = new MyBounceInterpolator(0.2, 20);
        // With amplitude 0.2 and frequency 20, t = 0 gives 1 - 1 * cos 0 = 0.
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        // At t = 1, e^-5 ≈ 0.0067 and cos 20 ≈ 0.408, giving ≈ 0.997, within 0.01 of 1.
        assertEquals(1f, bounce.getInterpolation(1f), 0.01);
        // At t = 0.1, e^-0.5 ≈ 0.607 and cos 2 ≈ -0.416, giving ≈ 1.25, an overshoot above 1.
        assertTrue(bounce.getInterpolation(0.1f) > 1f);
    }
}
