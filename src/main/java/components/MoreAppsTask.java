/*
 * Downloads an XML list of other apps on a background thread and, back on the UI thread, copies
 * each entry's three fields into ShareImage2's arrays and labels up to 15 card buttons.
 * doInBackground returns the NodeList of "application" elements, or null on any download or parse
 * error, and onPostExecute reads that result and returns at once on null.
 */
package components;

import android.os.AsyncTask;

import com.dalladex.weddinginvitation.ShareImage2;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads the "other apps" list (ShareImage2.ad2_url: application entries with apkid, appname and
 * imageurl), fills the screen's app arrays and one card button per entry.
 */
public final class MoreAppsTask extends AsyncTask {

    /** Cards on the screen (ad_img0 .. ad_img14). */
    public static final int CARD_COUNT = 15;

    public final ShareImage2 activity;

    public MoreAppsTask(ShareImage2 activity, int mode) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try (InputStream in = new URL(activity.ad2_url).openConnection().getInputStream()) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("application");
        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);
            return null;
        }
    }

    private static String text(Element element, String tag) {
        return element.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    @Override
    public void onPostExecute(Object result) {
        if (result == null) {
            return;
        }
        NodeList apps = (NodeList) result;
        int count = apps.getLength();
        // The arrays are at least CARD_COUNT long so the indexes of all 15 cards stay in range:
        // with 4 entries they hold 15 slots, the last 11 null, and with 20 entries they hold 20.
        int size = Math.max(CARD_COUNT, count);
        String[] ids = new String[size];
        activity.appNames = new String[size];
        activity.appLink = new String[size];
        activity.packageName = new String[size];
        for (int pos = 0; pos < count; pos++) {
            Element app = (Element) apps.item(pos);
            ids[pos] = activity.packageName[pos] = text(app, "apkid");
            activity.appNames[pos] = text(app, "appname");
            activity.appLink[pos] = text(app, "imageurl");
            // Entries past the fifteenth fill the arrays but get no button.
            if (pos < CARD_COUNT) {
                activity.setCardButton(pos, activity.appLink[pos], activity.appNames[pos]);
            }
        }
        // appIDs is replaced only after the loop, so readers see the finished array.
        activity.appIDs = ids;
    }
}
