// Library internal (a Mobile Ads web-view loader), kept only so app/editor/ExportTask.java compiles; no behaviour.
package adcore;

import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.widget.w_2;

import com.google.android.gms.internal.ads.db;

import java.util.concurrent.Future;

public class AdLoader {
    public db adInfo;
    public Future adFuture;
    public w_2 requestParams;
    public Context context;
    public WebView webView;

    public String getBaseUrl() {
        return null;
    }
}
