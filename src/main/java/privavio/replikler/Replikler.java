package privavio.replikler;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The quote pager. Holds the static state that Replikler_Adapter reads, loads the saved
 * favourites and fills the pages for the mode that the menu chose in kategori_ismi.
 */
public class Replikler extends AppCompatActivity {

    /**
     * This is the default mode. Any value other than "FAVORİLER" or "RASTGELE" browses every entry
     * in replikler.
     */
    public static String kategori_ismi = "REPLİKLER";
    // Each entry is "quote.film" with a single dot; replik_resimleri runs parallel to it.
    public static String[] replikler = {
            "Yarın her şey yeniden başlar.Sabah Treni",
            "Bu şehirde kimse yalnız değil.Gece Lambası",
            "Denizi görmeden hiçbir yere gitmem.Mavi Yol",
            "Bir gün herkes kendi şarkısını bulur.Son Konser",
            "Söz verdim ve tutacağım.Eski Dostlar"
    };
    /**
     * This must be as long as replikler, since index i holds the image for entry i.
     */
    public static int[] replik_resimleri = {
            R.drawable.resim1, R.drawable.resim2, R.drawable.resim3, R.drawable.resim4, R.drawable.resim5
    };
    public static int[] uyari_resmi = {R.drawable.uyari};
    public static String[] yuklenecek_replikler;
    public static int[] yuklenecek_resimler;
    public static int boyut;
    public static ArrayList<String> aL_Favori = new ArrayList<>();
    public static ArrayList<String> aL_Favori_pozisyon = new ArrayList<>();
    /** The favourites read back at start; null when none are saved. */
    public static ArrayList<String> gecmis;
    public static boolean favori_mi;
    public static String random_replik;
    public static String random_filmadi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replikler);

        // Both lists are read from preferences again on each start, so the statics follow the
        // saved state.
        aL_Favori = loadArrayList("favori");
        aL_Favori_pozisyon = loadArrayList("pozisyon");
        // gecmis is the same list object as aL_Favori, not a copy.
        gecmis = aL_Favori.isEmpty() ? null : aL_Favori;

        if (kategori_ismi.equals("FAVORİLER")) {
            if (gecmis == null) {
                // The placeholder keeps the "quote.film" form, so it splits like a real entry.
                yuklenecek_replikler = new String[]{"Henüz favori replik eklemediniz.Favoriler"};
                yuklenecek_resimler = uyari_resmi;
            } else {
                yuklenecek_replikler = aL_Favori.toArray(new String[0]);
                // Sized by the saved ids, not the quotes, so the two saved lists are expected to
                // have equal length. A non-numeric id throws NumberFormatException below.
                yuklenecek_resimler = new int[aL_Favori_pozisyon.size()];
                for (int i = 0; i < yuklenecek_resimler.length; i++) {
                    yuklenecek_resimler[i] = Integer.parseInt(aL_Favori_pozisyon.get(i));
                }
            }
        } else {
            yuklenecek_replikler = replikler;
            yuklenecek_resimler = replik_resimleri;
        }
        // The random mode has one page, which draws its own entries.
        boyut = kategori_ismi.equals("RASTGELE") ? 1 : yuklenecek_replikler.length;

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new Replikler_Adapter(this));
    }

    /** Reads back a list that Replikler_Adapter saved as JSON; empty when none is saved. */
    private ArrayList<String> loadArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        // The "[]" default gives an empty list, not null, when nothing is saved under the key.
        return new Gson().fromJson(prefs.getString(key, "[]"), type);
    }
}
