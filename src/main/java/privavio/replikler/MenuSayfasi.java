package privavio.replikler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The menu: each button carries its mode as its tag; a tap sets it and opens the quote pager.
 */
public class MenuSayfasi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }

    public void kategori_sec(View view) {
        // The tag must match a mode string exactly as Replikler compares it, such as "FAVORİLER"
        // with its dotted İ.
        Replikler.kategori_ismi = (String) view.getTag();
        startActivity(new Intent(this, Replikler.class));
    }
}
