// Stand-in for the app's own backend (retrofit/CoolcarService), which cannot be had: part of a small loopback server.
package standin;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in endpoints of the app-wide jobs: the update package that a version row's downloadAddress points
 * at. The package is a zip holding that version's number, name and notes (there is no real build to hand out).
 */
final class StartApi extends Api {

    StartApi(StandInServer server, Store store) {
        super(server, store);
    }

    @Override
    void register() {
        server.get("/download/{name}", r -> {
            String address = store.url("download/" + r.s("name"));
            JsonObject version = row("versions", "downloadAddress", address);
            // a missing package answers 404, as a file server does
            if (version == null)
                return new StandInServer.Raw(404, "text/plain;charset=utf-8",
                        ("安装包不存在：" + r.s("name")).getBytes(StandardCharsets.UTF_8));
            return new StandInServer.Raw("application/vnd.android.package-archive", pack(version));
        });
    }

    private static byte[] pack(JsonObject version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.properties"));
            String text = "versionCode=" + J.s(version, "currentVersionNo", "") + "\nversionName="
                    + J.s(version, "currentVersion", "") + "\nnotes=" + J.s(version, "updateMessage", "") + "\n";
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
