/*
 * Downloads two XML app lists into the app's private directory and parses them into arrays on the
 * shared ShareImage host, with the mode picking which step a task runs. Mode 3 queues three more
 * tasks: a download of the first list (mode 1), a download of the second (mode 2) and a parse of
 * the second (mode 4). When a mode-1 download finishes, its onPostExecute starts a mode-0 parse of
 * the file it just wrote. Parsing runs in doInBackground and returns the "application" NodeList.
 * onPostExecute then copies each entry's apkid, appname and imageurl text into ShareImage on the
 * main thread. Errors are printed and swallowed, so the arrays can stay null or be only partly
 * filled.
 */
package app.editor;

import android.content.ContextWrapper;
import android.os.AsyncTask;

import com.dalladex.weddinginvitation.ShareImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

// Modes: 0 parses Demo_apps.xml, 1 downloads Demo_apps.xml, 2 downloads exitadd.xml,
// 3 starts the downloads, 4 parses exitadd.xml.
public final class AppListTask extends AsyncTask {
    /**
     * Fixed for the task's life; doInBackground, onPostExecute and every helper switch on it. The
     * helpers treat 0 as the first list and any other value as the exitadd.xml list for parsing
     * and filling, and treat 1 as the first list and anything else as exitadd.xml for downloading.
     */
    public final int mode;
    /**
     * Supplies the download URLs and the application context and receives the parsed arrays; every
     * task started from mode 3 or from onPostExecute is handed this same instance.
     */
    public final ShareImage shareImage;

    public AppListTask(ShareImage sh, int mode) {
        this.mode = mode;
        this.shareImage = sh;
    }

    /**
     * Parses this mode's XML file and returns its application elements, or null if the file is
     * missing or parsing throws. The matching ShareImage arrays are reallocated to the node count
     * here, which drops earlier values before fillAppData writes the new ones.
     */
    public final NodeList parseAppList() {
        NodeList xmlNodes = null;
        ContextWrapper contextWrapper;
        File xmlfile;
        switch (this.mode) {
            case 0:
                try {
                    contextWrapper = new ContextWrapper(this.shareImage.getApplicationContext());
                    // getDir with mode 0 (private) opens the same directory that downloadXml
                    // writes into, creating it if needed, so reader and writer agree on the path.
                    File directory = contextWrapper.getDir("InvitationCardMaker", 0);
                    xmlfile = new File(directory, "Demo_apps.xml");
                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                    Document doc;
                    // try-with-resources closes the stream even when parse throws; the outer catch
                    // then logs the error and xmlNodes stays null.
                    try (FileInputStream xmlStream = new FileInputStream(xmlfile.getPath())) {
                        doc = dBuilder.parse(new InputSource(xmlStream));
                    }
                    // normalize merges adjacent text nodes, so fillAppData can read each value
                    // from the first child node alone.
                    doc.getDocumentElement().normalize();
                    xmlNodes = doc.getElementsByTagName("application");
                    System.out.println("Node" + xmlNodes.getLength());
                    // Only the package array is sized here; the image URL and the name of each
                    // entry go to setAppItem instead.
                    this.shareImage.appPackages = new String[xmlNodes.getLength()];
                } catch (Exception e) {
                    System.out.println("XML Pasing Excpetion = " + e);
                }
                // Null when the file was missing or malformed; fillAppData then throws on
                // getLength, and its catch ignores that.
                return xmlNodes;
            default:
                try {
                    contextWrapper = new ContextWrapper(this.shareImage.getApplicationContext());
                    File directory = contextWrapper.getDir("InvitationCardMaker", 0);
                    xmlfile = new File(directory, "exitadd.xml");
                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                    Document doc;
                    try (FileInputStream xmlStream = new FileInputStream(xmlfile.getPath())) {
                        doc = dBuilder.parse(new InputSource(xmlStream));
                    }
                    doc.getDocumentElement().normalize();
                    xmlNodes = doc.getElementsByTagName("application");
                    System.out.println("Node" + xmlNodes.getLength());
                    // All three arrays get the same length, so index pos in fillAppData refers to
                    // the same entry in each.
                    this.shareImage.exitAdAppIds = new String[xmlNodes.getLength()];
                    this.shareImage.exitAdAppNames = new String[xmlNodes.getLength()];
                    this.shareImage.exitAdImageUrls = new String[xmlNodes.getLength()];
                } catch (Exception e) {
                    System.out.println("XML Pasing Excpetion = " + e);
                }
                return xmlNodes;
        }
    }

    /**
     * Mode 1 fetches firstScreenConfigUrl into Demo_apps.xml, and any other mode fetches
     * exitAdConfigUrl into exitadd.xml, replacing any existing file. Malformed-URL and I/O
     * failures print a stack trace and return normally, so onPostExecute still runs and a later
     * parse may find the old file, no file or an empty one.
     */
    public final void downloadXml() {
        switch (this.mode) {
            case 1:
                try {
                    URL url = new URL(this.shareImage.firstScreenConfigUrl);
                    URLConnection connection = (HttpURLConnection) url.openConnection();
                    // Connecting before touching the file means an unreachable server throws here
                    // and the previous copy is kept.
                    connection.connect();

                    ContextWrapper contextWrapper = new ContextWrapper(this.shareImage.getApplicationContext());
                    File directory = contextWrapper.getDir("InvitationCardMaker", 0);
                    File file = new File(directory, "Demo_apps.xml");

                    // The delete result is only logged; if deletion fails, the FileOutputStream
                    // below still truncates the existing file.
                    if (file.exists()) {
                        boolean v = file.delete();
                        if (v) {
                            System.out.println("******* file Deleted :");
                        } else {
                            System.out.println("******* file not Deleted :");
                        }
                    }
                    file.createNewFile();

                    // For an HTTP error status getInputStream throws after the file was already
                    // recreated, which leaves it empty.
                    try (FileOutputStream outputStream = new FileOutputStream(file);
                         InputStream inputStream = connection.getInputStream()) {
                        connection.getContentLength();

                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;

                        // Copies 1024 bytes at a time until read returns -1 at end of stream; for
                        // example, a 2500-byte body is written as 1024, 1024 and 452 bytes.
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, bufferLength);
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            default:
                try {
                    // Same steps as the mode-1 branch, using exitAdConfigUrl and exitadd.xml.
                    URL url = new URL(this.shareImage.exitAdConfigUrl);
                    URLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    ContextWrapper contextWrapper = new ContextWrapper(this.shareImage.getApplicationContext());
                    File directory = contextWrapper.getDir("InvitationCardMaker", 0);
                    File file = new File(directory, "exitadd.xml");

                    if (file.exists()) {
                        boolean v = file.delete();
                        if (v) {
                            System.out.println("file Deleted :");
                        } else {
                            System.out.println("file not Deleted :");
                        }
                    }
                    file.createNewFile();
                    try (FileOutputStream outputStream = new FileOutputStream(file);
                         InputStream inputStream = connection.getInputStream()) {
                        connection.getContentLength();

                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;

                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, bufferLength);
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * For each application element, reads the text of the first apkid, appname and imageurl child
     * by position. Mode 0 stores the package in appPackages and hands the image URL and the name
     * to setAppItem; other modes fill the three exit-ad arrays. A missing tag or an empty element
     * makes getChildNodes or getNodeValue throw, and the catch ends the loop there, so later
     * entries stay unset.
     */
    public final void fillAppData(NodeList xmlNodes) {
        int pos;
        Element eElement1;
        Element eElement2;
        Element eElement3;
        switch (this.mode) {
            case 0:
                try {
                    for (pos = 0; pos < xmlNodes.getLength(); ++pos) {
                        NodeList nodelist1,nodelist2,nodelist3;
                        Node nValue;
                        Node item;

                        eElement1 = (Element) xmlNodes.item(pos);
                        // item(0) takes only the first apkid, even if a block holds several.
                        item = eElement1.getElementsByTagName("apkid").item(0);
                        eElement2 = (Element) item;
                        nodelist1 = eElement2.getChildNodes();
                        nValue = nodelist1.item(0);
                        System.out.println("value" + nValue.getNodeValue());
                        this.shareImage.appPackages[pos] = nValue.getNodeValue();

                        eElement2 = (Element) eElement1.getElementsByTagName("appname").item(0);
                        nodelist2 = eElement2.getChildNodes();
                        nValue = nodelist2.item(0);
                        System.out.println("value" + nValue.getNodeValue());

                        eElement2 = (Element) eElement1.getElementsByTagName("imageurl").item(0);
                        nodelist3 = eElement2.getChildNodes();
                        nValue = nodelist3.item(0);
                        System.out.println("value" + nValue.getNodeValue());

                        // Arguments are (pos, imageurl text, appname text): nValue now holds the
                        // imageurl value, and the name is read again from nodelist2.
                        this.shareImage.setAppItem(pos, nValue.getNodeValue(), nodelist2.item(0).getNodeValue());
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    for (pos = 0; pos < xmlNodes.getLength(); ++pos) {
                        NodeList temp1,temp2,temp3;
                        Node nValue;
                        eElement1 = (Element) xmlNodes.item(pos);
                        eElement2 = (Element) eElement1.getElementsByTagName("apkid").item(0);
                        temp1 = eElement2.getChildNodes();
                        nValue = temp1.item(0);
                        // Writing at pos relies on parseAppList having sized these arrays from
                        // this same NodeList.
                        this.shareImage.exitAdAppIds[pos] = nValue.getNodeValue();

                        System.out.println("+++++value1" + this.shareImage.exitAdAppIds.length);

                        eElement2 = (Element) eElement1.getElementsByTagName("appname").item(0);
                        temp2 = eElement2.getChildNodes();
                        this.shareImage.exitAdAppNames[pos] = temp2.item(0).getNodeValue();
                        System.out.println("++++++value2" + this.shareImage.exitAdAppNames.length);

                        eElement3 = (Element) eElement1.getElementsByTagName("imageurl").item(0);
                        temp3 = eElement3.getChildNodes();
                        this.shareImage.exitAdImageUrls[pos] = temp3.item(0).getNodeValue();
                        System.out.println("+++++++++++value3" + this.shareImage.exitAdImageUrls.length);
                    }
                } catch (Exception ignored) {

                }
                break;
        }
    }

    /**
     * Runs on a worker thread. Modes 0 and 4, and any unmatched mode, return the parsed NodeList
     * for onPostExecute. Modes 1 and 2 download and return null. Mode 3 only queues other tasks.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                return parseAppList();
            case 1:
                downloadXml();
                return null;
            case 2:
                downloadXml();
                return null;
            case 3:
                // This mode-1 download, once finished, starts the mode-0 parse from its own
                // onPostExecute.
                new AppListTask(this.shareImage, 1).execute(new String[0]);
                System.out.println("++++++++Entered");
                // The serial executor runs these in order, so exitadd.xml is downloaded before it is parsed.
                new AppListTask(this.shareImage, 2).execute(new String[0]);
                new AppListTask(this.shareImage, 4).execute(new String[0]);
                return null;
            default:
                return parseAppList();
        }
    }

    /**
     * Runs on the main thread. The parse modes pass their list to fillAppData, and a mode-1
     * download starts a mode-0 parse. The inner switches test the same mode again, so mode 2
     * starts nothing, and mode 3 falls through to the superclass.
     */
    @Override
    public final void onPostExecute(Object result) {

        switch (this.mode) {
            case 0:
                NodeList nodeList = (NodeList) result;
                fillAppData(nodeList);
                return;
            case 1:
                switch (this.mode) {
                    case 1:
                        new AppListTask(shareImage, 0).execute(new String[0]);
                        break;
                    default : break;
                }
                return;
            case 2:
                switch (this.mode) {
                    case 1:
                        new AppListTask(shareImage, 0).execute(new String[0]);
                        break;
                    default : break;
                }
                return;
            case 4:
                NodeList nodeList2 = (NodeList) result;
                fillAppData(nodeList2);
                return;
            default:
                break;
        }
        super.onPostExecute(result);
    }

    /**
     * Nothing to prepare; only modes outside 0, 1, 2 and 4, such as 3, call the superclass method.
     */
    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 4:
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
