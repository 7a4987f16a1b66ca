/*
 * Shows the agenda for one card number. It reads the number that the form screen put in the
 * launching intent and turns on JavaScript, storage and file access in the WebView. It then loads
 * an inline page whose iframe fetches a remote page built from that number. The header image, font
 * sheet and script come from the app's assets, while the iframe content comes over the network.
 */
package casa.smartapps.uedivino;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class Agenda extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);

        // The key is the constant declared in the form activity, so both screens must keep using
        // it. The value is null when the activity is started without this extra.
        String ci = getIntent().getStringExtra(AgendaForm.CIPADREFAMILIA);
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
        // A default WebChromeClient gives the page the standard browser-chrome handling, such as
        // JavaScript dialogs.
        myweb.setWebChromeClient(new WebChromeClient());
        // The card number is encoded so it cannot break out of the iframe's src attribute
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width, initial-scale=1'><title>Modalidad</title><script src='media/jquery.js'></script></head><style>@import url('css/gothic.css');body{margin: 0;padding: 0; background: #000E4B;color:white;}img{max-width: 100%;}td{width: 50%;vertical-align: top;padding: 3px;}iframe{border:0;width: 100%;height: 700px;}</style><body><img src='media/titulo.jpg'><br><iframe src='https://school.example/administrador/padresappnotif/"+Uri.encode(ci)+"' frameborder='0'></iframe></body></html>";
        // The asset base URL makes the relative paths 'media/jquery.js', 'css/gothic.css' and
        // 'media/titulo.jpg' resolve to files packaged under the app's assets folder. The iframe's
        // absolute address is not affected by it.
        myweb.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
