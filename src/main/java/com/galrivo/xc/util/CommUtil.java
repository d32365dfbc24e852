/*
 * Stateless static helpers that the app's screens call directly; the only field is the channel key
 * constant. The camera pair shares one file: toCamera deletes it and starts a capture into it, and
 * once the result arrives getPhotoItem reads it back, falling back to the newest gallery image.
 * buildSign and getAppMetaData produce request inputs, getPath turns picked Uris into file paths,
 * and the text helpers format numbers and map choice codes to display strings. The toast and
 * navigation helpers deal with threads and task flags for the caller.
 */
package com.galrivo.xc.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.activity.ChatActivity;
import com.hyphenate.easeui.EaseConstant;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: navigation, units, toasts, text formatting, signing,
 * files and photos, chat and customer service.
 */
public class CommUtil {

    /** Manifest meta-data that names the distribution channel, sent as appSourceType. */
    public static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    /**
     * getPhotoItem calls this once per call, on the caller's thread, even when no photo was found.
     */
    public interface PhotoListener {
        void callBack(PhotoItem photoItem);
    }

    // ---------- navigation ----------

    /** Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. */
    public static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK fails,
        // so only those contexts get the flag; an Activity keeps the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** Same as startActivityForResult, with the new screen sliding in from the bottom. */
    public static void startActivityForResultBottom(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        // overridePendingTransition only applies when it follows the start call directly; 0 gives
        // the current screen no exit animation.
        activity.overridePendingTransition(R.anim.comm_bottom_in, 0);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /** Finishes with the screen sliding out to the bottom. */
    public static void finishActivityBottom(Activity activity) {
        activity.finish();
        // The override must come right after finish(); 0 means the screen underneath gets no enter
        // animation.
        activity.overridePendingTransition(0, R.anim.comm_bottom_out);
    }

    /** Opens the chat screen with one user (a hyphenate user name, here the phone number). */
    public static void startChatActivity(Context context, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EaseConstant.EXTRA_USER_ID, userId);
        startActivity(context, intent);
    }

    /** Opens the Qiyu customer-service screen; a logged-in user is introduced by phone and nickname. */
    public static void connectQiyu(Context context, boolean isLogin, String phone, String nickName) {
        // Without a login userInfo stays null, so no phone or name is passed on.
        YSFUserInfo userInfo = null;
        if (isLogin) {
            userInfo = new YSFUserInfo();
            userInfo.userId = phone;
            try {
                JSONArray data = new JSONArray();
                // Null name or phone become "" before being put. If building the JSON throws,
                // userInfo keeps its userId but has no data.
                data.put(new JSONObject().put("key", "real_name").put("value", nickName == null ? "" : nickName));
                data.put(new JSONObject().put("key", "mobile_phone").put("value", phone == null ? "" : phone));
                userInfo.data = data.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Unicorn.setUserInfo(userInfo);
        String title = context.getString(R.string.app_name);
        Unicorn.openServiceActivity(context, title, new ConsultSource(null, title, null));
    }

    // ---------- units and toasts ----------

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Safe from any thread: the toast is posted to the main thread. */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        // The application context is used when available; if getApplicationContext() returns null,
        // the given context is the fallback.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Toast needs a Looper thread, so calls from other threads are posted to the main
            // looper and show after this method returns.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void toastOnThread(Activity activity, int resId) {
        activity.runOnUiThread(() -> Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show());
    }

    // ---------- text ----------

    /** Splits on the literal separator; null or "" gives an empty list. */
    public static List<String> convertStrToList(String s, String sep) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(s)) {
            return list;
        }
        // Pattern.quote makes sep literal, so "." or "|" split where they appear. split drops
        // trailing empty parts: "a,b,," gives [a, b].
        list.addAll(Arrays.asList(s.split(Pattern.quote(sep))));
        return list;
    }

    public static String[] convertStrToArray2(String s) {
        // Unlike convertStrToList, "" gives a one-element array holding "", and only null gives
        // length 0.
        return s == null ? new String[0] : s.split(",");
    }

    /** A number as text with two decimals, e.g. "15000.0" gives "15000.00"; empty gives "0.00". */
    public static String setString(String s) {
        if (TextUtils.isEmpty(s)) {
            return "0.00";
        }
        // Non-numeric text makes parseDouble throw NumberFormatException; "3" gives "3.00".
        return new DecimalFormat("0.00").format(Double.parseDouble(s));
    }

    /** Masks the middle of a phone number: 13812345678 gives 138****5678. */
    public static String setPhonePwd(String phone) {
        if (phone == null) {
            return "";
        }
        // Numbers shorter than 7 characters come back unmasked. Longer ones keep their first 3 and
        // last 4 characters.
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** text with `part` coloured, starting at index start. */
    public static SpannableStringBuilder setDifferentText(String text, String part, int color, int start) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // end is clamped to the text, and the span is set only when 0 <= start < end, so an empty
        // part or a start past the text stays uncoloured. part is not searched for: "共3项" with
        // part "3" needs start 1 to colour index 1 to 2.
        int end = Math.min(text.length(), start + part.length());
        if (start >= 0 && start < end) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Replaces full-width brackets and punctuation with their ASCII forms and trims. */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        // trim() only strips characters up to U+0020, so a leading or trailing full-width space
        // survives here; ToDBC turns it into a space first.
        return str.replace('【', '[').replace('】', ']').replace('（', '(').replace('）', ')')
                .replace('！', '!').replace('：', ':').replace('，', ',').trim();
    }

    /** Full-width characters to half-width. */
    public static String ToDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 becomes 32. Each char strictly between 65280 and 65375 is moved down by 65248,
            // so 65281 becomes 33 and 65374 becomes 126. All other chars are copied unchanged.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email)
                && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    /** 1 男, 2 女 (the codes ApplyTableOneActivity sends). */
    public static String getSexString(int sex) {
        // Any other code, 0 included, gives an empty string.
        switch (sex) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "";
        }
    }

    /** 1 已婚, 2 未婚, 3 离异, 4 丧偶 (the codes ApplyTableOneActivity sends). */
    public static String getMarriageStatus(int status) {
        switch (status) {
            case 1:
                return "已婚";
            case 2:
                return "未婚";
            case 3:
                return "离异";
            case 4:
                return "丧偶";
            default:
                return "";
        }
    }

    /**
     * Signature for RestClient.getCoolcarService(time, sign): MD5 of the entries as k=v joined by
     * "&" in the map's order (callers pass TreeMaps, so keys ascend), followed by
     * "&key=" + Constants.SIGN_PRIVATE_KEY. Null values are left out.
     */
    public static String buildSign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A null value drops both its key and its "&": {a=1, b=null, c=x} signs "a=1&c=x&key="
            // followed by the private key.
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are written with toString(), so the number 1 and the string "1" sign the
            // same.
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // The key part is always appended, so an empty map signs "&key=" plus the key, keeping the
        // leading "&".
        sb.append("&key=").append(Constants.SIGN_PRIVATE_KEY);
        return new MD5Util().MD5(sb.toString());
    }

    // ---------- device ----------

    /** The channel meta-data of the application, or "" when it is not set. */
    public static String getAppMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data keeps its manifest type, and a numeric channel comes back as an Integer,
            // so String.valueOf turns it into text. A missing key or any exception gives "".
            if (info.metaData != null && info.metaData.get(CHANNEL_META_KEY) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_META_KEY));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** A stable device id built from the build properties. */
    @SuppressLint("HardwareIds")
    public static String getUniquePsuedoID() {
        // Each of the six Build strings adds one digit, its length mod 10: a 7-character BOARD
        // adds 7, and a 12-character one adds 2. The result depends only on build properties, so
        // repeated calls on one device match.
        String devShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String serial = Build.FINGERPRINT == null ? "serial" : Build.FINGERPRINT;
        // The two int hash codes are widened to long for the UUID's halves, so a negative hash
        // fills the upper 32 bits of its half with ones.
        return new UUID(devShort.hashCode(), serial.hashCode()).toString();
    }

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network that is not connected all return
        // false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused, the decor view still supplies the window token, so the keyboard is
        // hidden either way.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void clearNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    // ---------- files ----------

    /** The text of an asset file, or "" if it cannot be read. */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Bytes are collected first and decoded once at the end, so a UTF-8 character split
            // across two 8192-byte reads is not broken. A missing asset is reported as "".
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Saves the bytes as a picture in the public Pictures folder and tells the media scanner. */
    public static void savaFileToSD(Context context, String fileName, byte[] bytes) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The IOException is thrown only when the folder is absent and mkdirs() cannot create it.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        // An existing file of the same name is overwritten. A write failure propagates before the
        // broadcast and the toast.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        showToast(context, "图片已保存至" + file.getPath());
    }

    /** The file path behind a file:// or content:// Uri (gallery picks), or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris are checked before the generic content case because they are content Uris
        // too, but need their document id parsed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            switch (String.valueOf(uri.getAuthority())) {
                case "com.android.externalstorage.documents":
                    // A docId such as "primary:DCIM/a.jpg" yields the external storage root plus
                    // "/DCIM/a.jpg"; the part before the colon is not used.
                    return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
                case "com.android.providers.downloads.documents":
                    try {
                        // The id must be a plain number here. Otherwise parseLong throws and the
                        // method returns null.
                        return queryData(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // "image:42" queries Images for _id 42. "video" and "audio" switch the table,
                    // and any other prefix stays on Images.
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return queryData(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
                default:
                    // Unknown authorities give null, including a null authority, which
                    // String.valueOf turns into "null".
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // ---------- camera ----------

    /** Where toCamera asks the camera to write: <external cache>/Pictures/koocar_store.jpg. */
    private static File cameraFile(Context context) {
        // toCamera and getPhotoItem both call this, and the fixed name is how the captured photo
        // is found again; each capture replaces the previous one.
        return new File(new File(context.getExternalCacheDir(), "Pictures"), "koocar_store.jpg");
    }

    /** Opens the camera app to take one photo into cameraFile; the result comes to requestCode. */
    public static void toCamera(Activity activity, int requestCode) {
        File file = cameraFile(activity);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (file.exists()) {
            // The old photo is deleted so that getPhotoItem's exists-and-non-empty check only
            // succeeds if this capture wrote the file.
            file.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app the toast is shown and nothing starts, so no result arrives for
        // requestCode.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            showToast(activity, "没有可用的相机");
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reports the photo toCamera took: cameraFile if the camera wrote it, else the newest image in
     * the media store, else an item with an empty path.
     */
    public static void getPhotoItem(Activity activity, PhotoListener listener) {
        File file = cameraFile(activity);
        String path = "";
        // A zero-length file counts as no photo.
        if (file.exists() && file.length() > 0) {
            path = file.getPath();
        } else {
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null && cursor.moveToFirst()) {
                    String data = cursor.getString(0);
                    if (data != null) {
                        path = data;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When both lookups fail, the listener still runs, with an empty path.
        listener.callBack(new PhotoItem(path));
    }
}
