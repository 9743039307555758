/*
 * Fills a ViewPager with quote pages in one of three modes, chosen by the static
 * Replikler.kategori_ismi: a random quote on each page, the quote at the page's position in
 * Replikler.yuklenecek_replikler, or the favourites list. Each entry is split at its dots into a
 * quote and a film name, then shown with an image, and the quote text bounces. Share and copy act
 * on the page's quote. Liking or unliking changes the parallel lists Replikler.aL_Favori and
 * aL_Favori_pozisyon in step and saves both to shared preferences as JSON. The constructor sets
 * the static context, which the static save methods need, so it must run before they are called.
 */
package privavio.replikler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;
import java.util.Random;

public class Replikler_Adapter extends PagerAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Static so that the static save methods can reach preferences. Each new adapter replaces it
     * for every instance.
     */
    private static Context context;
    /**
     * This holds the page view most recently inflated. Every instantiateItem call overwrites it,
     * so it is only meaningful during that call.
     */
    View item_view;
    /**
     * Index of the random quote last drawn on any page; each page keeps its own in sayfa_value.
     */
    int value;
    /**
     * A fresh Random replaces this on each shuffle tap. Like value and replik_tumu, it is shared
     * by every random page.
     */
    Random rand = new Random();
    /**
     * The whole unsplit entry last drawn in random mode.
     */
    String replik_tumu;
    /**
     * Loaded again on each shuffle tap.
     */
    Animation rotate;

    // constructor
    Replikler_Adapter(Context context) {
        Replikler_Adapter.context = context;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills 93% of the pager width, so the edge of the next page stays in view.
        return (0.93f);
    }

    @Override
    public int getCount() {
        // The page count comes from the static Replikler.boyut and not from the arrays indexed by
        // position. It must not exceed the length of the array the current mode reads.
        return Replikler.boyut;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check matches a
        // page to its key.
        return view == object;
    }

    //Layout icin gerekli GOrsellerin islemlerinin yapilacagi kisim, her pozisyon icin
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {

        // The pager calls this for every page it builds, including off-screen neighbours. So the
        // static favori_mi, random_replik and random_filmadi end up describing the page built
        // last, which is not always the one on screen.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The index of the random quote that this page shows, read by its like, share and copy.
        final int[] sayfa_value = new int[1];

        if (Replikler.kategori_ismi.equals("RASTGELE")) {
            item_view = layoutInflater.inflate(R.layout.swipe_item_2, container, false);
            final ImageView random = item_view.findViewById(R.id.random);
            final TextView tv = item_view.findViewById(R.id.tv);
            final TextView tv_filmadi = item_view.findViewById(R.id.tv_filmadi);
            final ImageView iv_resim = item_view.findViewById(R.id.iv_resim);
            final LikeButton likeButton = item_view.findViewById(R.id.star_button);

            // nextInt(n) yields 0 to n-1, so with 40 quotes value runs from 0 to 39. The same
            // index picks the image from replik_resimleri, so that array must be at least as long
            // as replikler.
            value = rand.nextInt(Replikler.replikler.length);
            sayfa_value[0] = value;
            replik_tumu = Replikler.replikler[value];
            // The split happens at every dot. "Quote. Film." gives ["Quote", " Film"], so [0] is
            // the text before the first dot and [1] is the text up to the second. An entry with no
            // dot has no index 1 and throws.
            String[] tum_replik = replik_tumu.split("\\.");
            Replikler.random_replik = tum_replik[0];
            Replikler.random_filmadi = tum_replik[1];
            tv.setText(Replikler.random_replik);
            tv_filmadi.setText(Replikler.random_filmadi);
            Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "fonts/bella.ttf");
            tv_filmadi.setTypeface(tf1);
            iv_resim.setImageResource(Replikler.replik_resimleri[value]);

            //aL_Favori icindeki verilere gore favori ise Replikler.favori_mi true olur
            if (Replikler.aL_Favori.contains(Replikler.replikler[value])) {
                Replikler.favori_mi = true;
            } else {
                Replikler.favori_mi = false;
            }
            likeButton.setLiked(Replikler.favori_mi);

            // A shuffle tap spins the icon and redraws this page in place with a new random quote,
            // image and like state. It also updates sayfa_value so that later like, share and copy
            // act on the new quote.
            random.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
                    random.startAnimation(rotate);
                    rand = new Random();
                    value = rand.nextInt(Replikler.replikler.length);
                    sayfa_value[0] = value;
                    replik_tumu = Replikler.replikler[value];
                    String[] tum_replik = replik_tumu.split("\\.");
                    Replikler.random_replik = tum_replik[0];
                    Replikler.random_filmadi = tum_replik[1];
                    tv.setText(Replikler.random_replik);
                    tv_filmadi.setText(Replikler.random_filmadi);
                    iv_resim.setImageResource(Replikler.replik_resimleri[value]);
                    //aL_Favori icindeki verilere gore favori ise Replikler.favori_mi true olur
                    if (Replikler.aL_Favori.contains(Replikler.replikler[value])) {
                        Replikler.favori_mi = true;
                    } else {
                        Replikler.favori_mi = false;
                    }

                    likeButton.setLiked(Replikler.favori_mi);

                }
            });

            likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // sayfa_value is read when the tap happens, so it favourites the random quote
                    // on this page then, which is not always the one the page first showed.
                    Replikler.aL_Favori.add(Replikler.replikler[sayfa_value[0]]);
                    // The image id is stored as a string at the same index as its quote, which
                    // keeps aL_Favori and aL_Favori_pozisyon parallel.
                    Replikler.aL_Favori_pozisyon.add(Replikler.replik_resimleri[sayfa_value[0]] + "");
                    Replikler.favori_mi = true;
                    saveArrayList(Replikler.aL_Favori, "favori"); // hafizaya eklemek
                    saveArrayList_pozisyon(Replikler.aL_Favori_pozisyon, "pozisyon");
                    Favorilere_eklendi_Mesaji();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    // remove(Object) drops only the first equal entry, so a quote added twice
                    // stays in the list once. Its image id goes from the same index, as ids repeat.
                    int sira = Replikler.aL_Favori.indexOf(Replikler.replikler[sayfa_value[0]]);
                    Replikler.aL_Favori.remove(Replikler.replikler[sayfa_value[0]]);
                    if (sira != -1) Replikler.aL_Favori_pozisyon.remove(sira);
                    // Tells the pager to read getCount again and recheck its pages.
                    Replikler_Adapter.this.notifyDataSetChanged();
                    Replikler.favori_mi = false;
                    saveArrayList(Replikler.aL_Favori, "favori"); // hafizaya eklemek
                    saveArrayList_pozisyon(Replikler.aL_Favori_pozisyon, "pozisyon");
                    Favorilerden_cikarildi_Mesaji();
                }
            });
        } else {
            // Any other category gets the plain layout. Only the REPLİKLER and FAVORİLER blocks
            // below fill it.
            item_view = layoutInflater.inflate(R.layout.swipe_item, container, false);
        }

        // The views are looked up again from item_view, so this shared part works for both
        // layouts; both must carry these ids.
        final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        final LikeButton likeButton = item_view.findViewById(R.id.star_button);
        final TextView tv = item_view.findViewById(R.id.tv);
        final TextView tv_filmadi = item_view.findViewById(R.id.tv_filmadi);
        final ImageView iv_resim = item_view.findViewById(R.id.iv_resim);
        final TextView tv_sira = item_view.findViewById(R.id.sira);
        final ImageView ivpaylas = item_view.findViewById(R.id.paylas);
        final ImageView copy = item_view.findViewById(R.id.copy);

        // Tapping the quote replays the bounce.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Load animation
                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                // Use bounce interpolator
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                myAnim.setInterpolator(interpolator);
                tv.startAnimation(myAnim);
            }
        });

        //Load animation
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
        // Use bounce interpolator
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        // The same bounce also plays once as the page is built, so every page bounces when it is
        // created or preloaded.
        myAnim.setInterpolator(interpolator);
        tv.startAnimation(myAnim);

        // In listing mode, position indexes yuklenecek_replikler directly.
        if (Replikler.kategori_ismi.equals("REPLİKLER")) {
            iv_resim.setImageResource(Replikler.replik_resimleri[position]);
            String[] tum_replik = Replikler.yuklenecek_replikler[position].split("\\.");
            Replikler.random_replik = tum_replik[0];
            Replikler.random_filmadi = tum_replik[1];
            tv.setText(tum_replik[0]);
            tv_filmadi.setText(tum_replik[1]);

            Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "fonts/bella.ttf");
            tv_filmadi.setTypeface(tf1);
            // The counter is 1-based: position 0 of 50 entries shows "1 / 50".
            tv_sira.setText((position + 1) + " / " + Replikler.yuklenecek_replikler.length);
            //aL_Favori icindeki verilere gore favori ise Replikler.favori_mi true olur
            if (Replikler.aL_Favori.contains(Replikler.yuklenecek_replikler[position])) {
                Replikler.favori_mi = true;
            } else {
                Replikler.favori_mi = false;
            }

            likeButton.setLiked(Replikler.favori_mi);

            // These listeners capture position, so each page only ever favourites or removes its
            // own entry.
            likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // The stored image id comes from yuklenecek_resimler, so that array must be
                    // indexed the same way as yuklenecek_replikler.
                    Replikler.aL_Favori.add(Replikler.yuklenecek_replikler[position]);
                    Replikler.aL_Favori_pozisyon.add(Replikler.yuklenecek_resimler[position]+"");

                    Replikler.favori_mi = true;
                    saveArrayList(Replikler.aL_Favori, "favori"); // hafizaya eklemek
                    saveArrayList_pozisyon(Replikler.aL_Favori_pozisyon, "pozisyon");
                    Favorilere_eklendi_Mesaji();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    // indexOf runs before the removal so the image id at the same index can be
                    // dropped too. If the quote is absent, sira is -1 and neither list changes.
                    int sira = Replikler.aL_Favori.indexOf(Replikler.yuklenecek_replikler[position]);
                    Replikler.aL_Favori.remove(Replikler.yuklenecek_replikler[position]);
                    Log.e("replikler pozisyon", position+"");
                    // The image id goes from the quote's own index, as two quotes can share an id.
                    if (sira != -1) Replikler.aL_Favori_pozisyon.remove(sira);
                    Replikler_Adapter.this.notifyDataSetChanged();
                    Replikler.favori_mi = false;
                    saveArrayList(Replikler.aL_Favori, "favori"); // hafizaya eklemek
                    saveArrayList_pozisyon(Replikler.aL_Favori_pozisyon, "pozisyon");

                    Favorilerden_cikarildi_Mesaji();
                }
            });
        }

        // Favourites mode: the pages are the saved favourites, so the like button starts in the
        // liked state.
        if (Replikler.kategori_ismi.equals("FAVORİLER")) {
            String[] tum_replik = Replikler.yuklenecek_replikler[position].split("\\.");
            tv.setText(tum_replik[0]);
            tv_filmadi.setText(tum_replik[1]);

            Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "fonts/bella.ttf");
            tv_filmadi.setTypeface(tf1);

            // When gecmis is null, one warning image replaces the entry's image and the counter is
            // hidden.
            if(Replikler.gecmis == null){
                iv_resim.setImageResource(Replikler.uyari_resmi[0]);
                tv_sira.setVisibility(View.INVISIBLE);
            }
            else
                iv_resim.setImageResource(Replikler.yuklenecek_resimler[position]);

            tv_sira.setText((position + 1) + " / " + Replikler.yuklenecek_replikler.length);
            likeButton.setLiked(true);

            // With an empty favourites list, copy, share and like are hidden, so the page shown
            // cannot be acted on.
            if(Replikler.aL_Favori.size() == 0 ){
                copy.setVisibility(View.INVISIBLE);
                ivpaylas.setVisibility(View.INVISIBLE);
                likeButton.setVisibility(View.INVISIBLE);
            }

            likeButton.setOnLikeListener(new OnLikeListener() {

                @Override
                public void liked(LikeButton likeButton) {
                    // Liking again after an unlike appends the entry to the end of both lists. For
                    // example, ["A", "B"] with "A" removed and re-added becomes ["B", "A"].
                    Replikler.aL_Favori.add(Replikler.yuklenecek_replikler[position]);
                    Replikler.aL_Favori_pozisyon.add(Replikler.yuklenecek_resimler[position]+"");
                    Replikler.favori_mi = true;
                    saveArrayList(Replikler.aL_Favori, "favori"); // hafizaya eklemek
                    saveArrayList_pozisyon(Replikler.aL_Favori_pozisyon, "pozisyon");
                    Favorilere_eklendi_Mesaji();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    int sira = Replikler.aL_Favori.indexOf(Replikler.yuklenecek_replikler[position]);
                    Replikler.aL_Favori.remove(Replikler.yuklenecek_replikler[position]);
                    // The image id goes from the quote's own index, as two quotes can share an id.
                    if (sira != -1) Replikler.aL_Favori_pozisyon.remove(sira);
                    Replikler_Adapter.this.notifyDataSetChanged();
                    Replikler.favori_mi = false;
                    saveArrayList(Replikler.aL_Favori, "favori");
                    saveArrayList_pozisyon(Replikler.aL_Favori_pozisyon, "pozisyon");

                    Favorilerden_cikarildi_Mesaji();
                }
            });
        }

        // Adding the View
        container.addView(item_view);
        // Sends the page's quote as plain text through the system chooser, with a fixed subject.
        ivpaylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent paylas = new Intent(Intent.ACTION_SEND);
                paylas.setType("text/plain");
                paylas.putExtra(Intent.EXTRA_SUBJECT, "Film Replikleri");
                // On a random page this shares the quote on screen, tracked in sayfa_value, as
                // copy does.
                paylas.putExtra(Intent.EXTRA_TEXT, Replikler.kategori_ismi.equals("RASTGELE") ? Replikler.replikler[sayfa_value[0]] : Replikler.yuklenecek_replikler[position]);
                context.startActivity(Intent.createChooser(paylas, "Paylaşmak İçin Seçiniz"));
            }
        });

        // Puts the page's quote on the clipboard as plain text, then confirms with a toast.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Replikler.kategori_ismi.equals("RASTGELE")) {
                    // In random mode it copies the quote on screen, tracked in sayfa_value,
                    // because position does not index the random entry.
                    ClipData clipData = ClipData.newPlainText("Source Text", Replikler.replikler[sayfa_value[0]]);
                    clipboardManager.setPrimaryClip(clipData);
                } else {
                    ClipData clipData = ClipData.newPlainText("Source Text", Replikler.yuklenecek_replikler[position]);
                    clipboardManager.setPrimaryClip(clipData);
                }

                Kopyalandi_Mesaji();
            }
        });

        // The view is both added to the container and returned as the key that isViewFromObject
        // checks.
        return item_view;
    }

    public boolean isSwipeEnabled(){
        return true;
    }

    /**
     * Serializes the list to a JSON array string and stores it under key in the default
     * preferences. apply() updates memory at once and writes to disk in the background. This uses
     * the static context, so an adapter must have been constructed first.
     */
    public static void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Same steps as saveArrayList; the callers use it for the image-id list kept parallel to the
     * favourites.
     */
    public static void saveArrayList_pozisyon(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Short toast centred on screen. The removed and copied messages below follow the same
     * pattern.
     */
    public void Favorilere_eklendi_Mesaji() {
        CharSequence text = "Replik Favorilere Eklendi";
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    public void Favorilerden_cikarildi_Mesaji() {
        CharSequence text = "Replik Favorilerden Çıkarıldı";
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    public void Kopyalandi_Mesaji() {
        CharSequence text = "Replik Panoya Kopyalandı";
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Only detaches the view. Nothing else is held per page to release.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Remove the page view from ViewPager
        container.removeView((View) object);
    }

}
