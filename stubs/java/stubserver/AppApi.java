/*
 * Stub backend (stand-in for the app's API server): start-up calls. A channel the catalogue lacks is refused. initAPP compares the caller's version code with
 * the catalogue's app release to decide on an optional or forced update, and hands out this server's own address as
 * updateUrl (the app's API host from then on, and the address the update dialog asks for the package).
 */
package stubserver;

import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class AppApi {
    static final String UNKNOWN_CHANNEL = "渠道不存在";
    private final StubBackend backend;

    AppApi(StubBackend backend) {
        this.backend = backend;
    }

    void register(Map<String, StubBackend.Api> routes) {
        routes.put(HttpConstants.URL_VERSION, call -> !knownChannel(call.str(call.envelope, "channelUid"))
                ? StubBackend.fail(UNKNOWN_CHANNEL)
                : StubBackend.success("", init(call, call.str(call.envelope.getAsJsonObject("gameInfo"), "versionCode"))));
        // GET of updateUrl: where the newest package is downloaded from
        routes.put("", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("content", call.baseUrl + release().get("apk").getAsString());
            return StubBackend.v1(200, "", data);
        });
        // the package itself: a placeholder, as the real APK can't be had
        routes.put(release().get("apk").getAsString(), call -> "placeholder package " + release().get("versionName").getAsString());
    }

    private boolean knownChannel(String channel) {
        for (JsonElement known : backend.catalogue.getAsJsonArray("channels")) {
            if (known.getAsString().equals(channel)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject release() {
        return backend.catalogue.getAsJsonObject("app");
    }

    private JsonObject init(StubBackend.Call call, String versionCode) {
        int version = versionCode == null || versionCode.isEmpty() ? 0 : Integer.parseInt(versionCode);
        JsonObject release = release();
        JsonObject data = new JsonObject();
        data.addProperty("isUpdate", version < release.get("versionCode").getAsInt() ? "yes" : "no");
        data.addProperty("updateForced", version < release.get("minVersionCode").getAsInt() ? "yes" : "no");
        data.addProperty("updateUrl", call.baseUrl);
        data.addProperty("updateVersion", release.get("versionName").getAsString());
        data.addProperty("updateDesc", release.get("updateDesc").getAsString());
        data.add("baseInfo", StubBackend.hosted(backend.catalogue.get("baseInfo"), call.baseUrl));
        data.add("accountConfig", backend.catalogue.get("accountConfig"));
        return data;
    }
}
