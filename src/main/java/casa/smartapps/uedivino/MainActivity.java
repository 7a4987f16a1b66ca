/*
 * Main menu drawn as an inline HTML page in a WebView. A splash image shows first, then a timer in
 * the page's script hides it and fades in a table of five buttons. Each button's click handler
 * calls one no-argument method on the bridge exposed as 'Android', and each method starts the
 * matching activity. The agenda button leads to the card-number form rather than straight to the
 * agenda.
 */
package casa.smartapps.uedivino;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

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

        // The timer uses setInterval, so OcultarF runs every 3500 ms, not just once. Later runs
        // hide an already hidden splash and fade in an already visible menu, so the screen looks
        // the same after the first run. The click bindings live in a script placed after the body,
        // so the button elements already exist when the bindings run.
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width, initial-scale=1'><title>Music</title><script src='media/jquery.js'></script></head><style>@import url('css/gothic.css');body{margin: 0;padding: 0; background: #000E4B;color:white;}img{max-width: 100%;}td{width: 50%;vertical-align: top;padding: 3px;}</style><body><div id='logos'><img class='logo' src='media/fondo.jpg'></div><div id='webapp' style='display:none'><table width='100%'><tr> <td colspan='2'><center><img src='media/titulo.jpg'></center></td></tr><tr> <td colspan='2'><div id='bAgenda' align='center'><img src='media/btn_agenda.png' width='50%'><br>AGENDA</div></td></tr><tr> <td><div id='bModalidad' align='center'><img src='media/btn_modalidad.png'><br>MODALIDAD</div></td><td><div id='bQuienes' align='center'><img src='media/btn_quienes.png'><br>QUIENES SOMOS</div></td> </tr><tr> <td><div id='bPilares' align='center'><img src='media/btn_pilares.png'><br>PILARES</div></td> <td><div id='bReglamento' align='center'><img src='media/btn_reglamento.png'><br>REGLAMENTO</div></td> </tr> </table> <br><br></div></body></html><script>$(document).ready(function(){setInterval(OcultarF,3500);});function OcultarF(){$('#logos').hide();$('#webapp').fadeIn('slow');}$('#bAgenda').click(function(){ Android.vAgenda();});$('#bModalidad').click(function(){ Android.vModalidad();});$('#bQuienes').click(function(){ Android.vQuienes();});$('#bPilares').click(function(){ Android.vPilares();});$('#bReglamento').click(function(){ Android.vReglamento();});</script>";
        myweb.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        // Each page handler calls 'Android' by this name, and the names vAgenda, vModalidad,
        // vQuienes, vPilares and vReglamento must match the annotated methods below. A mismatch
        // makes that button do nothing.
        myweb.addJavascriptInterface(new WebAppInterface(this), "Android");
    }
    /**
     * Bridge with one method per menu button. Each method takes no arguments and starts its
     * activity with no extras.
     */
    public class WebAppInterface {
        /**
         * Context used only as the intent's source component; startActivity itself goes through
         * the enclosing activity.
         */
        Context mContext;
        WebAppInterface(Context c) {
            mContext = c;
        }
        @JavascriptInterface
        public void vAgenda(){
            Intent intent = new Intent(mContext, AgendaForm.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void vModalidad(){
            Intent intent = new Intent(mContext, Modalidad.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void vPilares(){
            Intent intent = new Intent(mContext, Pilares.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void vQuienes(){
            Intent intent = new Intent(mContext, Quienes.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void vReglamento(){
            Intent intent = new Intent(mContext, Reglamento.class);
            startActivity(intent);
        }

    }
}
