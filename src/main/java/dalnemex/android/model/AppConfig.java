/*
 * Loads remote start-up configuration and caches its images. fetchConfig hands the work to a
 * ConfigFetchTask thread, which calls parseConfig with the response and then applyBackground.
 * parseConfig stores the splash and guide URLs, rewrites the shared ServerAddresses fields, sets
 * the application's running flag and keeps version data for the getters. applyBackground and
 * downloadGuideImages copy downloaded images into the application's background directory through
 * the two loading listeners. Fields are written on the fetch thread, so read them after the
 * handler receives message 3.
 */
package dalnemex.android.model;

import android.content.Context;
import android.os.Handler;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.LinkedList;

import dalnemex.android.application.MyApplication;
import dalnemex.android.prefs.SharedPrefs;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.tool.ImageOptions;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfig {

    private final String configUrl = ServerAddresses.configAddress + "/config";
    private int loadStep = 0;
    private String splashUrl;
    /**
     * True when the config lists exactly one guide entry; guidePages is then left untouched.
     */
    private Boolean singleGuide = true;
    /**
     * Raw list of guide image URL strings, filled by parseConfig.
     */
    private LinkedList guidePages = new LinkedList();
    Context context;
    /**
     * Value of inviteswitcher, which is also pushed to the application as its running flag.
     */
    private Boolean inviteSwitch = false;
    private int versionControl = 0;
    private String version = "";
    private String apkUrl = "";
    private String extensionUrl = "";


    public AppConfig(Context context) {
        this.context = context;
    }


    public void fetchConfig(final Handler loadHandler) {
        // Network work runs on a new thread; the handler receives message 3 when the work ends,
        // whether or not the request succeeded.
        new Thread(new ConfigFetchTask(this, loadHandler)).start();

    }


    public void downloadGuideImages() {
        // Each URL is saved as guide_<hash>.jpeg in the background directory, with the hash taken
        // from the URL's hash code; unlike the splash image, files that already exist are
        // downloaded again.
        for (Object url : guidePages) {
            String fileName = new HashCodeFileNameGenerator()
                    .generate((String) url);


            File avatarFolder = ((MyApplication) context
                    .getApplicationContext()).getBackgroundDir();
            final File bitmapFile = new File(avatarFolder, "guide_" + fileName
                    + ".jpeg");

            ImageLoader.getInstance().loadImage((String) url,
                    ImageOptions.getInstance().getDefaultOptions(), new GuideImageListener(this,bitmapFile), false, true,
                    2, ImageType.SOURCE, 0);

        }


    }


    protected void applyBackground(SharedPrefs prefs) {

        // There is nothing to do if no splash URL was parsed, e.g. when the request or parsing
        // failed early.
        if (splashUrl == null) {
            return;
        }
        String background = prefs.getString("background", null);
        // A stored value of "default" keeps the current background; any other value, or none,
        // records the splash URL and fetches its image.
        if (background == null || !background.equals("default")) {
            prefs.saveString("background", splashUrl);

            String fileName = new HashCodeFileNameGenerator()
                    .generate(splashUrl);


            File avatarFolder = ((MyApplication) context
                    .getApplicationContext()).getBackgroundDir();

            final File bitmapFile = new File(avatarFolder, "back_" + fileName
                    + ".jpeg");

            // The image is downloaded only when back_<hash>.jpeg is not already on disk.
            if (!bitmapFile.exists()) {

                ImageLoader.getInstance().loadImage(splashUrl,
                        ImageOptions.getInstance().getDefaultOptions(), new BackgroundImageListener(this,bitmapFile), false, true,
                        2, ImageType.SOURCE, 0);

            }
        }

    }




    void parseConfig(String result) {
        // Any exception ends parsing at that point: fields read before it keep their new values
        // and later ones keep their old values.
        try {

            JSONObject jsonObject = new JSONObject(result);
            splashUrl = jsonObject.getString("splash");
            JSONArray jsonArray = jsonObject.getJSONArray("guide");
            // A single-entry guide array only sets the flag and its URL is not stored. Otherwise
            // every entry is appended to guidePages, which is not cleared here.
            if (jsonArray.length() == 1) {
                singleGuide = true;
            } else {
                singleGuide = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    guidePages.add(jsonArray.getString(i));
                }
            }
            JSONObject serverInfo = jsonObject.getJSONObject("httpserver");
            String serverIP = serverInfo.getString("IP");
            String serverPort = serverInfo.getString("port");
            if (serverIP != null && serverPort != null && !serverIP.isEmpty()
                    && !serverPort.isEmpty()) {
                ServerAddresses.serverAddress = ServerAddresses.logAddress = "http://" + serverIP + ":" + serverPort;
            }

            JSONObject tcpServerInfo = jsonObject.getJSONObject("tcpserver");
            String tcpServerIP = tcpServerInfo.getString("IP");
            String tcpServerPort = tcpServerInfo.getString("port");
            if (tcpServerIP != null && tcpServerPort != null
                    && !tcpServerIP.isEmpty() && !tcpServerPort.isEmpty()) {
                ServerAddresses.tcpHost = tcpServerIP;
                // A port that is not a number throws here, which stops parsing of the remaining
                // fields.
                ServerAddresses.tcpPort = Integer.valueOf(tcpServerPort);
            }

            JSONObject serviceInfo = jsonObject.getJSONObject("customservice");
            String serviceAddress = serviceInfo.getString("IP");
            String servicePort = serviceInfo.getString("port");
            if (serviceAddress != null && servicePort != null
                    && !serviceAddress.isEmpty() && !servicePort.isEmpty()) {
                // The custom service address is IP:port with no scheme.
                ServerAddresses.customServiceAddress = serviceAddress + ":"
                        + servicePort;
            }


            // The application's running flag follows the inviteswitcher value.
            inviteSwitch = jsonObject.getBoolean("inviteswitcher");
            ((MyApplication) context.getApplicationContext()).setRunning(inviteSwitch);


            // Version data is only stored here and is exposed through the getters.
            versionControl = jsonObject.getInt("versioncontrol");

            version = jsonObject.getString("version");

            apkUrl = jsonObject.getString("apkurl");
            extensionUrl = jsonObject.getString("extensionurl");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int getVersionControl() {
        return versionControl;
    }

    public String getVersion() {
        return version;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public Boolean getSingleGuide() {
        return singleGuide;
    }

    public LinkedList getGuidePages() {
        return guidePages;
    }

    public int getLoadStep() {
        return loadStep;
    }

    public void setLoadStep(int loadStep) {
        this.loadStep = loadStep;
    }

    public String getExtensionUrl() {
        return extensionUrl;
    }
}
