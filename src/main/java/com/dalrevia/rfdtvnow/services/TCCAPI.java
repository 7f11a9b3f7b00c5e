/*
 * Wraps a backend REST API in one app-wide instance that owns a Volley request queue backed by a
 * 10 MB disk cache. Each public method builds a path under the configured base URL plus "/api/"
 * and sends it through one of three private helpers: GET array, GET object or POST object. The
 * JSON reply is decoded into model objects, and the result, or null on failure, is passed to a
 * listener supplied by the caller. Every request carries headers built at send time from the app
 * key and the current account state. Navigation is also held in memory with an eight-hour expiry,
 * and a bundled JSON resource is used when the server returns none.
 */
package com.dalrevia.rfdtvnow.services;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrevia.rfdtvnow.BuildConfig;
import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.RFDTVNow;
import com.dalrevia.rfdtvnow.models.account.AccountProductsDetail;
import com.dalrevia.rfdtvnow.models.common.ContentNode;
import com.dalrevia.rfdtvnow.models.media.Show;
import com.dalrevia.rfdtvnow.models.media.ShowGenre;
import com.dalrevia.rfdtvnow.models.media.Video;
import com.dalrevia.rfdtvnow.models.navigation.TCCNavigation;
import com.dalrevia.rfdtvnow.models.news.Story;
import com.dalrevia.rfdtvnow.models.schedule.TVSchedule;
import com.dalrevia.rfdtvnow.models.schedule.TVScheduleShow;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TCCAPI
{
    /**
     * Event codes passed to logMediaEvent and posted as its Event_Type field.
     */
    public static final int AnalyticsPlaybackEventStart = 1;
    public static final int AnalyticsPlaybackEventPlay = 2;
    public static final int AnalyticsPlaybackEventStop = 3;
    public static final int AnalyticsPlaybackEventComplete = 4;
    public static final int AnalyticsPlaybackEventError = 10;

    /**
     * Media type codes passed to logMediaEvent and posted as its Media_Type field.
     */
    public static final int AnalyticsPlaybackMediaTypeVOD = 3;
    public static final int AnalyticsPlaybackMediaTypeLive = 4;

    private static TCCAPI mSharedInstance = null; //Singleton object
    private RequestQueue mRequestQueue;
    private String mBaseURL;
    private String mAppCode;
    private String mApiKey;
    /**
     * Cached navigation, valid only while mNavigationExpires lies in the future; navigation()
     * clears both fields once that time has passed.
     */
    private TCCNavigation mNavigation;
    private Date mNavigationExpires;

    /**
     * Reads three string resources by name, so a missing one becomes an empty string instead of an
     * error. The queue is created here but is not started.
     */
    public TCCAPI(Context context)
    {
        mBaseURL = getResourceString(context, "TCCAPI_baseUrl");
        mAppCode = getResourceString(context, "TCCAPI_appCode");
        mApiKey = getResourceString(context, "TCCAPI_apiKey");
        Log.d("TCCAPI",mBaseURL);
        // Responses are cached in the app's cache directory, capped at 1024 * 1024 * 10 =
        // 10,485,760 bytes.
        DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024 * 10);
        BasicNetwork network = new BasicNetwork(new HurlStack());
        mRequestQueue = new RequestQueue(cache, network);
    }

    /**
     * Looks the resource up by name at run time. getIdentifier returns 0 for an unknown name, and
     * getString(0) then throws; that error and any other are swallowed, and "" is returned.
     */
    private String getResourceString(Context context, String name) {
        try {
            return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
        } catch (Exception e) {
        }

        return "";
    }


    /**
     * Synchronized so that two first calls at once still create only one instance. The context
     * from the first call is the one used for resources and the cache; later calls ignore their
     * argument.
     */
    public static synchronized TCCAPI shared(Context context)
    {
        if (mSharedInstance == null) {
            mSharedInstance = new TCCAPI(context);
        }
        return mSharedInstance;
    }

    /**
     * Requests added before this call wait in the queue and are not dispatched until the queue is
     * started.
     */
    public void start()
    {
        if (mRequestQueue != null) {
            mRequestQueue.start();
        }
    }

    public void stop()
    {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * getHeaders calls this for each request, so a login, logout or device-token change applies to
     * the next request without rebuilding the queue. X-User is sent only for a known user, and
     * X-Device only for a non-null, non-empty token.
     */
    private Map<String, String> defaultHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        AccountManager userManager = AccountManager.shared();
        params.put("Accept", "application/json");
        // Example: app code a and key k give the header value "a:k".
        params.put("X-APIKey", mAppCode + ":" + mApiKey);
        params.put("X-App-Ver", "Android " + BuildConfig.VERSION_NAME);

        if (userManager.haveKnownUser()) {
            params.put("X-User", userManager.getUsername());
        }

        String deviceToken = userManager.getDeviceToken();
        if ((deviceToken != null) && (!deviceToken.isEmpty())) {
            params.put("X-Device", deviceToken);
        }

        return params;
    }

    /**
     * Any failure, whether a network error or a body that is not a JSON array, reaches the error
     * listener. It is reported by calling the listener with null, so every decoder downstream must
     * cope with a null input.
     */
    private void getJsonArray(String path, final JSONRequestListener<JSONArray> listener) {
        // Example: base B and path "story/getnews" give B + "/api/story/getnews".
        String endpoint_url = mBaseURL + "/api/" + path;
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, endpoint_url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                listener.OnRequestComplete(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TCCAPI " + endpoint_url, error.toString());
                listener.OnRequestComplete(null);
            }
        }) {
            // Overriding getHeaders makes Volley call defaultHeaders when the request is sent, not
            // when it is built.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return defaultHeaders();
            }
        };

        mRequestQueue.add(request);
    }

    /**
     * Same flow as getJsonArray, but the reply must parse as a JSON object; anything else is
     * reported to the listener as null.
     */
    private void getJsonObject(String path, final JSONRequestListener<JSONObject> listener) {
        String endpoint_url = mBaseURL + "/api/" + path;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, endpoint_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.OnRequestComplete(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // query string is left out of the log, it may carry credentials
                Log.e("TCCAPI " + endpoint_url.split("\\?")[0], error.toString());
                listener.OnRequestComplete(null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return defaultHeaders();
            }
        };

        mRequestQueue.add(request);
    }

    /**
     * listener may be null for posts nobody waits on, as in logMediaEvent, so both callbacks check
     * it before calling it.
     */
    private void postJsonObject(String path, JSONObject body, final JSONRequestListener<JSONObject> listener) {
        String endpoint_url = mBaseURL + "/api/" + path;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, endpoint_url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    listener.OnRequestComplete(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TCCAPI " + endpoint_url, error.toString());
                if (listener != null) {
                    listener.OnRequestComplete(null);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return defaultHeaders();
            }
        };

        mRequestQueue.add(request);
    }

    public String getBaseUrl() {
        return mBaseURL;
    }

    /**
     * Reads the timestamp as GMT.
     */
    public static Date parseDate(String dateValue){
        return parseDate(dateValue, true);
    }

    /**
     * Expects the form yyyy-MM-dd'T'HH:mm:ss and uses the device's default time zone when useGMT
     * is false. parse reads from the start of the text and may leave text after the seconds
     * unread. Text it cannot parse, including null, returns null.
     */
    public static Date parseDate(String dateValue, boolean useGMT){
        // A new formatter is made on each call, so no formatter state is shared between callers.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        if(useGMT) {
            dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        }

        try {
            return dateFormatter.parse(dateValue);
        } catch (Exception e) {}

        return null;
    }


    /**
     * Returns null when nothing has been loaded or when the eight-hour window has passed. Clearing
     * the fields means loadNavigation must run again before navigation is available.
     */
    public TCCNavigation navigation(){
        if(mNavigationExpires == null || mNavigationExpires.before(new Date())) {
            mNavigationExpires = null;
            mNavigation = null;
        }
        return mNavigation;
    }

    public void loadNavigation(final TCCAPIOperationCompleteListener listener){
        getNavigation(new TCCAPIResponseListener<TCCNavigation>() {
            @Override
            public void OnRequestComplete(TCCNavigation response) {
                // A null server result falls back to the bundled default navigation.
                if(response != null){
                    mNavigation = response;
                }else{
                    loadDefaultNavigation();
                }

                // Reflects whatever mNavigation holds now. If both the server and the bundled file
                // fail, this can be an earlier value, or null.
                boolean loaded = (mNavigation != null);

                if(loaded) {
                    Calendar calendar = Calendar.getInstance();
                    // The expiry is set to eight hours from now, and the timer restarts on every
                    // successful load.
                    calendar.add(Calendar.HOUR, 8); //8 hour timeout

                    mNavigationExpires = calendar.getTime();
                }

                // Runs on the thread Volley delivers responses to; a queue built this way delivers
                // on the main thread.
                listener.OnOperationComplete(loaded);
            }
        });
    }

    /**
     * Reads the whole raw resource into memory and decodes it as a JSON array. Any failure is
     * logged and leaves mNavigation unchanged.
     */
    private void loadDefaultNavigation(){
        try{
            InputStream is = RFDTVNow.getAppContext().getResources().openRawResource(R.raw.default_navigation);
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, StandardCharsets.UTF_8);

            mNavigation = TCCNavigation.decode(new JSONArray(json));
        }catch (Exception e){
            Log.d("loadDefaultNav", e.getLocalizedMessage());
        }
    }

    /**
     * The listener gets null when the decoded navigation has no actions, and loadNavigation then
     * falls back to the bundled copy.
     */
    public void getNavigation(final TCCAPIResponseListener listener) {
        getJsonArray("v5/navigation", new JSONRequestListener<JSONArray>() {
            @Override
            public void OnRequestComplete(JSONArray response) {
                TCCNavigation navigation = TCCNavigation.decode(response);
                navigation = (navigation.hasActions()) ? navigation : null;
                listener.OnRequestComplete(navigation);
            }
        });
    }

    /**
     * An empty list is turned into null, so callers only need to check for null.
     */
    public void getNewsStories(final TCCAPIResponseListener listener) {
        getJsonArray("story/getnews", new JSONRequestListener<JSONArray>() {
            @Override
            public void OnRequestComplete(JSONArray response) {
                List<Story> stories = Story.decode(response);
                stories = (stories.size() == 0) ? null : stories;
                listener.OnRequestComplete(stories);
            }
        });
    }

    public void searchNewsStories(String title, final TCCAPIResponseListener listener) {
        // Uri.encode percent-encodes the title, so spaces and '&' cannot split the query string.
        getJsonArray("story/findnews?q=".concat(Uri.encode(title)), new JSONRequestListener<JSONArray>() {
            @Override
            public void OnRequestComplete(JSONArray response) {
                List<Story> stories = Story.decode(response);
                stories = (stories.size() == 0) ? null : stories;
                listener.OnRequestComplete(stories);
            }
        });
    }

    public void getGroupedShows(final TCCAPIResponseListener listener) {
        getJsonArray("v3/show/GetShows", new JSONRequestListener<JSONArray>() {
            @Override
            public void OnRequestComplete(JSONArray response) {
                List<ShowGenre> shows = ShowGenre.decode(response);
                shows = (shows.size() == 0) ? null : shows;
                listener.OnRequestComplete(shows);
            }
        });
    }

    /**
     * Unlike the list calls, the decoded Show is passed on as is, with no check for empty content.
     */
    public void getShow(int showID, final TCCAPIResponseListener listener) {
        getJsonObject("v3/show/GetShow/" + String.valueOf(showID), new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                Show show = Show.decode(response);
                listener.OnRequestComplete(show);
            }
        });
    }

    public void getEpisode(int episodeID, final TCCAPIResponseListener listener) {
        getJsonObject("v3/show/getmedia/" + String.valueOf(episodeID), new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                Video video = Video.decode(response);
                listener.OnRequestComplete(video);
            }
        });
    }

    public void getLiveStream(int channelid, final TCCAPIResponseListener listener) {
        getJsonObject("show/getchannel3/" + String.valueOf(channelid), new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                Video video = Video.decode(response);
                listener.OnRequestComplete(video);
            }
        });
    }

    /**
     * The listener gets null on request failure. If the reply has no "token" key, optString gives
     * an empty string instead.
     */
    public void getShowVUDRMToken(final TCCAPIResponseListener listener) {
        getJsonObject("show/GetDRM", new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                String token = (response != null) ? response.optString("token") : null;
                listener.OnRequestComplete(token);
            }
        });
    }

    /**
     * The list is wrapped in a TVSchedule only when it has entries; otherwise the listener gets
     * null.
     */
    public void getTVGuide(final TCCAPIResponseListener listener){
        getJsonArray("epg/GetGuide", new JSONRequestListener<JSONArray>() {
            @Override
            public void OnRequestComplete(JSONArray response) {
                List<TVScheduleShow> schedules = TVScheduleShow.decode(response);

                TVSchedule tvSchedule = null;

                if(schedules.size() > 0){
                    tvSchedule = new TVSchedule();
                    tvSchedule.shows = schedules;
                }

                listener.OnRequestComplete(tvSchedule);
            }
        });
    }

    /**
     * This overload passes the decoded list as is, even when it is empty, with no TVSchedule
     * wrapper.
     */
    public void getTVGuide(String title, final TCCAPIResponseListener listener){
        getJsonArray("epg/GetGuideByShow?title=" + Uri.encode(title), new JSONRequestListener<JSONArray>() {
            @Override
            public void OnRequestComplete(JSONArray response) {
                List<TVScheduleShow> schedules = TVScheduleShow.decode(response);
                listener.OnRequestComplete(schedules);
            }
        });
    }

    /**
     * The username is sent in the query string, percent-encoded.
     */
    public void accountCheckAccess(String username, final TCCAPIResponseListener listener) {
        getJsonObject("Subscriber/checkaccess?username=" + Uri.encode(username), new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                AccountResponse account = AccountResponse.decode(response);
                listener.OnRequestComplete(account);
            }
        });
    }

    public void accountAuthenticate(String username, String password, final TCCAPIResponseListener listener) {
        // The credentials go in the body, so they stay out of the URL, the response cache and logs.
        Map<String, String> credentials = new HashMap<String, String>();
        credentials.put("username", username);
        credentials.put("password", password);

        // JSONObject(Map) turns the two entries into the request body fields "username" and
        // "password".
        postJsonObject("Subscriber/authenticate", new JSONObject(credentials), new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                AccountResponse account = AccountResponse.decode(response);
                listener.OnRequestComplete(account);
            }
        });
    }

    /**
     * The reply body is ignored: the listener gets null whether the request succeeded or failed.
     */
    public void accountRequestPasswordReset(String username, final TCCAPIResponseListener listener) {
        getJsonObject("Subscriber/ResetPassword?username=" + Uri.encode(username), new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                listener.OnRequestComplete(null);
            }
        });
    }

    /**
     * Registers without a store purchase by sending a TCCPurchase whose offer and receipt fields
     * are all blank. It goes to the same endpoint as accountRegisterAccountWithPurchase.
     */
    public void accountRegisterAccount(String username, String password, final TCCAPIResponseListener listener) {
        TCCPurchase purchase = new TCCPurchase();

        purchase.username = username;
        purchase.password = password;

        purchase.offer = "";

        purchase.purchaseData.productId = "";
        purchase.purchaseData.purchaseToken = "";

        purchase.purchaseData.packageName = "";
        purchase.purchaseData.orderId = "";
        purchase.purchaseData.purchaseState = "";
        purchase.purchaseData.purchaseTime = "";

        postJsonObject("subscriber/registerGoogle", purchase.toJSON(), new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                AccountResponse account = AccountResponse.decode(response);
                listener.OnRequestComplete(account);
            }
        });
    }

    /**
     * Same endpoint as accountRegisterAccount, but the caller fills in the receipt fields.
     */
    public void accountRegisterAccountWithPurchase(TCCPurchase purchase, final TCCAPIResponseListener listener) {
        postJsonObject("subscriber/registerGoogle", purchase.toJSON(), new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                AccountResponse account = AccountResponse.decode(response);
                listener.OnRequestComplete(account);
            }
        });
    }

    public void accountGetAvailableProductDetails(String username, List<String> tags, final TCCAPIResponseListener listener) {
        String endpoint = "v3/Subscriber/getproducts/android/store.account@mail.example/rfd";

        // The query string is added only when there is a username or at least one tag.
        if(username != null || (tags != null && tags.size() > 0)) {
            ArrayList args = new ArrayList();

            if (username != null) {
                args.add("username=" + Uri.encode(username));
            }

            if (tags != null && tags.size() > 0) {
                // Example: username u with tags [a, b] gives "?username=u&tags=a,b".
                args.add("tags=" + TextUtils.join(",", tags.toArray()));
            }

            endpoint += "?" + TextUtils.join("&", args);
        }

        getJsonObject(endpoint, new JSONRequestListener<JSONObject>() {
            @Override
            public void OnRequestComplete(JSONObject response) {
                AccountProductsDetail details = AccountProductsDetail.decode(response);
                listener.OnRequestComplete(details);
            }
        });
    }

    /**
     * A null email is sent as an empty string. The listener gets null once the post completes; if
     * building the body throws, the error is logged and the listener is not called.
     */
    public void registerDeviceForNotifications(String token, String email, final TCCAPIResponseListener listener) {
        try {
            email = (email == null) ? "" : email;

            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("email", email);

            postJsonObject("settings/addusertoken/android", json, new JSONRequestListener<JSONObject>() {
                @Override
                public void OnRequestComplete(JSONObject response) {
                    listener.OnRequestComplete(null);
                }
            });
        }catch (Exception e){
            Log.d("REGFNOT", e.toString());
        }
    }

    public void getEventContent(String eventCode, final TCCAPIResponseListener listener) {
        getJsonArray("v3/eventtab/".concat(eventCode), new JSONRequestListener<JSONArray>() {
            @Override
            public void OnRequestComplete(JSONArray response) {
                // An empty node list becomes null, as in getNewsStories.
                List<ContentNode> nodes = ContentNode.decode(response);
                nodes = (nodes.size() == 0) ? null : nodes;
                listener.OnRequestComplete(nodes);
            }
        });
    }

    /**
     * Posts a single analytics record with no listener, so its outcome reaches the caller neither
     * way. A null identity is sent as an empty string.
     */
    public void logMediaEvent(int mediaEvent, int videoID, int mediaType, int playTime, String identity) {
        try {
            identity = (identity == null) ? "" : identity;

            JSONObject json = new JSONObject();
            json.put("Identity", identity);
            json.put("Event_Type", mediaEvent);
            json.put("Media_ID", videoID);
            json.put("Media_Type", mediaType);
            json.put("Play_Time", playTime);

            postJsonObject("Analytics/MediaEvent", json, null);
        }catch (Exception e){
            //do nothing with exception
        }
    }

    /**
     * Internal callback between the request helpers and the public methods; it receives null after
     * any request error.
     */
    interface JSONRequestListener<T>
    {
        void OnRequestComplete(T response);
    }
}
