/*
 * Collects a card number in an inline HTML form and hands it to the agenda screen. The page's
 * jQuery submit handler cancels the normal form post. When the field is empty it only refocuses
 * the field; otherwise it calls the bridge object exposed to the page as 'Android'. The bridge
 * puts the number in an intent extra under the shared key and starts the agenda activity.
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

public class AgendaForm extends AppCompatActivity {
    /**
     * Intent extra key under which the card number travels to the agenda activity, which reads it
     * back by this same constant.
     */
    public static final String CIPADREFAMILIA = "casa.smartapps.uedivino.CIPADREFAMILIA";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agenda_form);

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

        // An empty value never reaches Java because the script refocuses the input instead. Any
        // non-empty value is passed to the bridge as the string the field returns. The input is of
        // type number, so what the user may type is limited by the WebView's number field.
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width, initial-scale=1'><title>Agenda</title><script src='media/jquery.js'></script></head><style>@import url('css/gothic.css');body{margin: 0;padding: 0; background: #000E4B;color:white;}img{max-width: 100%;}td{width: 50%;vertical-align: top;padding: 3px;}.carnet{font-family: 'gothic';padding: 14px 0;margin-top: 7px;font-size: 20px;width: 90%;text-align: center;}.ingresar{font-family: 'gothic';padding: 7px;margin-top: 7px;font-size: 22px;font-weight: bold;text-align: center;width: 90%;}</style><body><img src='media/titulo.jpg'><br><br><center><form><b>Ingrese su Número de Carnet:</b><br><input type='number' id='ci' class='carnet'><br><input type='submit' value='INGRESAR' class='ingresar'></form></center></body></html><script>$('form').on('submit', function(event) {event.preventDefault();let ci = $('#ci').val();if(ci==''){$('#ci').focus();}else{Android.vAgendaCI(ci);}});</script>";
        myweb.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        // The name 'Android' must match the object name the form's script calls. A different name
        // would leave the submit handler calling an undefined object, and the agenda would never
        // open.
        myweb.addJavascriptInterface(new WebAppInterface(this), "Android");
    }
    /**
     * Bridge whose annotated public methods the page's script may call. As an inner class it
     * starts activities through the enclosing activity.
     */
    public class WebAppInterface {
        /**
         * Context used only as the source component of the intent.
         */
        Context mContext;
        WebAppInterface(Context c) {
            mContext = c;
        }
        @JavascriptInterface
        public void vAgendaCI(String ci){
            Intent intent = new Intent(mContext, Agenda.class);
            intent.putExtra(CIPADREFAMILIA, ci);
            startActivity(intent);
        }
    }
}
