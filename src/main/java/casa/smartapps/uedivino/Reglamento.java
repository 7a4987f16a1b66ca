/*
 * Displays the rules as three content images stacked vertically in a WebView. The settings and
 * styling are the same as on the other content screens, and all three images load from the app's
 * assets.
 */
package casa.smartapps.uedivino;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class Reglamento extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reglamento);
        WebView myweb = findViewById(R.id.web);
        WebSettings websett = myweb.getSettings();
        websett.setJavaScriptEnabled(true);
        websett.setAllowFileAccess(true);
        websett.setAllowFileAccessFromFileURLs(true);
        websett.setAllowUniversalAccessFromFileURLs(true);
        websett.setAppCacheEnabled(true);
        websett.setDatabaseEnabled(true);
        websett.setDomStorageEnabled(true);
        websett.setAllowFileAccessFromFileURLs(true);
        websett.setSaveFormData(true);
        websett.setJavaScriptCanOpenWindowsAutomatically(true);
        websett.setSupportMultipleWindows(true);
        websett.setAllowContentAccess(true);
        websett.setLoadsImagesAutomatically(true);
        myweb.setWebChromeClient(new WebChromeClient());

        // The images appear top to bottom in the order con_regla1, con_regla2, con_regla3,
        // separated by line breaks. Each one is scaled to the screen width by the max-width rule,
        // so the page scrolls vertically.
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width, initial-scale=1'><title>Reglamento</title><script src='media/jquery.js'></script></head><style>@import url('css/gothic.css');body{margin: 0;padding: 0; background: #000E4B;color:white;}img{max-width: 100%;}td{width: 50%;vertical-align: top;padding: 3px;}</style><body><img src='media/con_regla1.jpeg'><br><img src='media/con_regla2.jpeg'><br><img src='media/con_regla3.jpeg'></body></html>";
        // The asset base URL makes all three image paths and the font sheet resolve to packaged
        // asset files.
        myweb.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
