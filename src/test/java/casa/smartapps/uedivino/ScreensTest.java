/*
 * Robolectric tests that build the launcher activity, read the HTML its WebView last received
 * through loadDataWithBaseURL, and drive the page's `Android` JavaScript bridge by reflection to
 * reach each screen. page() checks the base URL and that every local file the HTML names opens
 * from assets with at least one byte. callBridge() invokes a bridge method and returns the Intent
 * it started, and open() checks that Intent's target before building that activity. Tests chain
 * them as callBridge, then open, then page.
 */
package casa.smartapps.uedivino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Each test starts from the launcher activity and follows the home menu to its screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Local files that a page names: src='...' and url('...'), web addresses left out. */
    private static final Pattern LOCAL_FILE = Pattern.compile("(?:src=|url\\()'([^':]+)'");

    /**
     * Returns the activity's last loadDataWithBaseURL record after checking, for each LOCAL_FILE
     * match such as src='media/fondo.jpg', that the same relative path opens from assets; a
     * missing asset makes open throw and fails the test.
     */
    private static ShadowWebView.LoadDataWithBaseURL page(Activity activity) throws Exception {
        WebView web = activity.findViewById(R.id.web);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        // Relative names like media/... resolve against this base, which is why the asset check
        // can reuse the exact path from the HTML.
        assertEquals("file:///android_asset/", page.baseUrl);
        Matcher file = LOCAL_FILE.matcher(page.data);
        while (file.find()) {
            try (InputStream in = activity.getAssets().open(file.group(1))) {
                // read() returns -1 only at end of stream, so an empty asset fails with its file
                // name as the message.
                assertTrue(file.group(1), in.read() >= 0);
            }
        }
        return page;
    }

    /** Calls the page's bridge `Android` as the page script does, and returns what it started. */
    private static Intent callBridge(Activity activity, String method, Object... args) throws Exception {
        WebView web = activity.findViewById(R.id.web);
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // Every public method with the requested name is invoked, overloads included. If none
        // matches, nothing runs and the null check below fails.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // WebView exposes only methods with this annotation to page script, so a method
                // lacking it could not be reached from the page.
                assertNotNull(method, m.getAnnotation(JavascriptInterface.class));
                m.invoke(bridge, args);
            }
        }
        // Takes the oldest started intent not yet taken from the activity's queue; each test takes
        // one right after its call, so it is the one this call started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(method + " opened nothing", started);
        return started;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent must name an explicit component whose class name equals the expected screen
        // class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the WebView has loaded its page before page()
        // reads it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void homeMenuShowsSplashThenFiveButtons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.getSupportActionBar());
        String html = page(main).data;
        assertTrue(html.contains("<img class='logo' src='media/fondo.jpg'>"));
        assertTrue(html.contains("setInterval(OcultarF,3500)"));
        assertTrue(html.contains("$('#webapp').fadeIn('slow')"));
        String[][] buttons = {{"Agenda", "agenda", "AGENDA"}, {"Modalidad", "modalidad", "MODALIDAD"},
                {"Quienes", "quienes", "QUIENES SOMOS"}, {"Pilares", "pilares", "PILARES"},
                {"Reglamento", "reglamento", "REGLAMENTO"}};
        for (String[] b : buttons) {
            // For the first row this expects id='bAgenda', then an image media/btn_agenda.png,
            // then <br>AGENDA</div>; [^>]* allows other attributes in between.
            assertTrue(b[0], Pattern.compile("id='b" + b[0] + "'[^>]*><img src='media/btn_" + b[1]
                    + ".png'[^>]*><br>" + b[2] + "</div>").matcher(html).find());
            // The handler's name, Android.v plus the id suffix, is the method callBridge invokes
            // in the other tests.
            assertTrue(b[0], html.contains("$('#b" + b[0] + "').click(function(){ Android.v" + b[0] + "();});"));
        }
        assertNotNull(shadowOf((WebView) main.findViewById(R.id.web)).getJavascriptInterface("Android"));
    }

    @Test
    public void agendaOpensTheAgendaOfTheCardNumber() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AgendaForm form = open(AgendaForm.class, callBridge(main, "vAgenda"));
        assertTrue(page(form).data.contains("<input type='number' id='ci' class='carnet'>"));

        // The card number is passed as a String, matching the bridge method's argument, and
        // reappears as the last path segment of the iframe URL below.
        Intent toAgenda = callBridge(form, "vAgendaCI", "4512367");
        assertEquals("4512367", toAgenda.getStringExtra(AgendaForm.CIPADREFAMILIA));
        Agenda agenda = open(Agenda.class, toAgenda);
        assertTrue(page(agenda).data.contains(
                "<img src='media/titulo.jpg'><br><iframe src='https://school.example/administrador/padresappnotif/4512367'"));
    }

    @Test
    public void eachInformationButtonOpensItsScreenWithItsImages() throws Exception {
        // Each row holds the bridge method, the activity it must open, and the exact content of
        // that screen's body.
        Object[][] screens = {
                {"vModalidad", Modalidad.class, "<img src='media/con_modalidad.jpeg'>"},
                {"vQuienes", Quienes.class, "<img src='media/con_quienes.jpeg'>"},
                {"vPilares", Pilares.class, "<img src='media/con_pilares.jpeg'>"},
                {"vReglamento", Reglamento.class, "<img src='media/con_regla1.jpeg'><br>"
                        + "<img src='media/con_regla2.jpeg'><br><img src='media/con_regla3.jpeg'>"}};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[1];
            Activity opened = open(type, callBridge(main, (String) screen[0]));
            // Wrapping in <body> tags requires the listed images to be the whole body, not merely
            // present somewhere in it.
            assertTrue(type.getSimpleName(), page(opened).data.contains("<body>" + screen[2] + "</body>"));
        }
    }
}
