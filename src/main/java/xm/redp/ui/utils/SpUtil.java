/*
 * Keeps strings in the private SharedPreferences file "czredbag". The token is read with "" as the
 * default, and the qiniu domain, qiniu token and ad URL are each written through save.
 */
package xm.redp.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's token and the values the server hands out, kept in SharedPreferences.
 */
public class SpUtil {
    private static final String NAME = "czredbag";
    public static final String TOKEN = "token";
    public static final String QINIU_DOMAIN = "qiniu_domain";
    public static final String QINIU_TOKEN = "qiniu_token";
    public static final String AD_URL = "ad_url";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getToken(Context context) {
        // Returns "" when no token has been saved.
        return sp(context).getString(TOKEN, "");
    }

    public static void savaQiniuDoMain(Context context, String domain) {
        save(context, QINIU_DOMAIN, domain);
    }

    public static void savaQiniuToken(Context context, String token) {
        save(context, QINIU_TOKEN, token);
    }

    public static void savaAdUrl(Context context, String url) {
        save(context, AD_URL, url);
    }
}
