/*
 * Keeps a list of app entries in step with a remote XML file and hands each entry to the start
 * screen. The task type picks the stage. Any type other than 0 or 1 starts a type 1 task. Type 1
 * downloads owner.configUrl into Demo_apps.xml in a private app directory and then starts a type 0
 * task. Type 0 parses that file in the background and, back on the UI thread, fills owner.appIds
 * and calls owner.setAppButton for each application element. The stages share the file and
 * owner.appIds.
 */
package app.editor;

import android.content.ContextWrapper;
import android.os.AsyncTask;

import com.dalladex.weddinginvitation.StartActivity;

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

public final class AppListLoader extends AsyncTask {
    public final StartActivity owner;
    /**
     * Fixed at construction and read by all three callbacks, so one instance runs exactly one
     * stage; the next stage is always a new task.
     */
    public final int taskType;

    public AppListLoader(StartActivity activity, int taskType) {
        this.taskType = taskType;
        this.owner = activity;
    }

    @Override
    public final void onPreExecute() {
        switch (taskType) {
            case 0:
                break;
            case 1:
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (taskType) {
            case 0:
                // Stays null if opening or parsing throws; the null is returned and the loop in
                // onPostExecute then throws on it and stops.
                File xmlFile = null;
                Document doc1 = null;
                NodeList nodeList = null;
                try {
                    ContextWrapper cw = new ContextWrapper(owner.getApplicationContext());
                    // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it is
                    // absent; type 1 writes the same directory and file name.
                    File dir = cw.getDir("InvitationCardMaker", 0);
                    xmlFile = new File(dir, "Demo_apps.xml");
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    try (FileInputStream fis = new FileInputStream(xmlFile.getPath())) {
                        doc1 = db.parse(new InputSource(fis));
                    }
                    // Merging adjacent text nodes lets onPostExecute read each value as the single
                    // first child of its element.
                    doc1.getDocumentElement().normalize();
                    nodeList = doc1.getElementsByTagName("application");
                    System.out.println("Node" + nodeList.getLength());
                    // Sized to the entry count so onPostExecute can store the id of entry i at
                    // index i; three application elements give an array of length 3.
                    owner.appIds = new String[nodeList.getLength()];
                } catch (Exception e) {
                    System.out.println("XML Pasing Excpetion = " + e);
                }
                return nodeList;
            case 1:
                try {
                    // A malformed configUrl lands in the first catch and any connect, read or
                    // write failure in the second. Either way null is returned and onPostExecute
                    // still starts the parse stage, which reads whatever file is then on disk.
                    URL url = new URL(owner.configUrl);
                    URLConnection conexion = (HttpURLConnection) url.openConnection();
                    conexion.connect();
                    ContextWrapper cw = new ContextWrapper(owner.getApplicationContext());
                    File dir = cw.getDir("InvitationCardMaker", 0);
                    File file = new File(dir, "Demo_apps.xml");
                    // The old file is removed first so the copy below starts from an empty file;
                    // the result of delete is only logged.
                    if (file.exists()) {
                        boolean deleted = file.delete();
                        if (deleted) {
                            System.out.println("******* file Deleted :");
                        } else {
                            System.out.println("******* file not Deleted :");
                        }
                    }
                    file.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(file);
                         InputStream is = conexion.getInputStream()) {
                        conexion.getContentLength();
                        byte[] buffer = new byte[1024];
                        int bufferLength;
                        // Copies in 1024-byte chunks until read returns -1 at end of stream;
                        // try-with-resources closes both streams even when a write throws.
                        do {
                            bufferLength = is.read(buffer);
                            if (bufferLength <= 0) break;
                            fos.write(buffer, 0, bufferLength);
                        } while (true);
                    }
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return null;
            default:
                // Unknown types only start a download task and return null, so the chain runs
                // download and then parse.
                AppListLoader loader = new AppListLoader(owner, 1);
                loader.execute(new String[0]);
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Shared by the loop and appIds; when entry i throws, entries 0 to i-1 stay applied and
        // later ones are skipped.
        int i = 0;
        switch (taskType) {
            case 0:
                NodeList nodeList1 = (NodeList) result;
                try {
                    while (i < nodeList1.getLength()) {
                        Node nNode = nodeList1.item(i);
                        Element eElement = (Element) nNode;
                        // Each value is the text of the first child of the first matching tag; a
                        // missing tag makes item(0) null, so the chain throws and the loop ends at
                        // this entry.
                        String appId = ((Element) eElement.getElementsByTagName("apkid").item(0)).getChildNodes().item(0).getNodeValue();
                        System.out.println("value" + appId);
                        owner.appIds[i] = appId;
                        String appName = ((Element) eElement.getElementsByTagName("appname").item(0)).getChildNodes().item(0).getNodeValue();
                        System.out.println("value" + appName);
                        String imageUrl = ((Element) eElement.getElementsByTagName("imageurl").item(0)).getChildNodes().item(0).getNodeValue();
                        System.out.println("value" + imageUrl);
                        owner.setAppButton(i, imageUrl, appName);
                        i++;
                    }
                } catch (Exception e) {
                    // a missing list or malformed entry ends the listing
                }
                return;
            case 1:
                // Runs after every download attempt, successful or not, and starts the parse stage
                // on a new task.
                AppListLoader loader = new AppListLoader(owner, 0);
                loader.execute(new String[0]);
                return;
            default:
                super.onPostExecute(result);
                return;
        }
    }
}
